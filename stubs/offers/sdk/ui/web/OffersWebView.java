/*
 * Stand-in for the offers SDK's web view: a plain class (not a View), so that subclasses can
 * keep the no-argument constructor.
 */
package offers.sdk.ui.web;

/**
 * The SDK's web view, reduced to nothing.
 */
public class OffersWebView {

    public OffersWebView() {
    }
}
