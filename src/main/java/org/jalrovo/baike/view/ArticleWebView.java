/*
 * OffersWebView subclass that adds no members and keeps every inherited behavior.
 */
package org.jalrovo.baike.view;

import offers.sdk.ui.web.OffersWebView;

public class ArticleWebView extends OffersWebView {

}
