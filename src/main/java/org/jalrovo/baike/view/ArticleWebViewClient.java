/*
 * WebViewClient for the article web view: a clicked link loads in the same WebView, and key events
 * get the default handling.
 */
package org.jalrovo.baike.view;

import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 监听WebView运行事件
 */
final class ArticleWebViewClient extends WebViewClient {
	final ArticleViewView view;

	ArticleWebViewClient(ArticleViewView view) {
		super();
		this.view = view;
	}

	@Override
	public final boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
		return super.shouldOverrideKeyEvent(view, event);
	}

	/**
	 * 点击链接时在当前WebView中加载
	 */
	@Override
	public final boolean shouldOverrideUrlLoading(WebView pWebView, String pUrl) {
		// Returning true tells the WebView that the URL was handled here, after loadUrl has
		// started it.
		pWebView.loadUrl(pUrl);
		return true;
	}
}
