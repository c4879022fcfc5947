/*
 * Button click handler for a MainView: it opens the offer list through OfferLauncher and passes an
 * ArticleLaunchCallback, which opens the article view afterwards.
 */
package org.jalrovo.baike.view;

import android.view.View;

import app.offer.ui.OfferLauncher;

final class ArticleButtonListener implements View.OnClickListener {

	@Override
	public final void onClick(final View arg0) {
		OfferLauncher.launchOfferList(mainView.getActivity(), new ArticleLaunchCallback(this));
	}
	
	ArticleButtonListener(MainView view) {
		mainView = view;
	}
	
	final MainView mainView;
}
