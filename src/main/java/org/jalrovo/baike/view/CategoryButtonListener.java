/*
 * Button click handler for a MainView: it opens the offer list and passes a
 * CategoryLaunchCallback, which then opens CatagoryListView.
 */
package org.jalrovo.baike.view;

import android.view.View;

import app.offer.ui.OfferLauncher;

final class CategoryButtonListener implements View.OnClickListener {

	@Override
	public final void onClick(final View arg0) {
		OfferLauncher.launchOfferList(mainView.getActivity(), new CategoryLaunchCallback(this));
	}
	
	CategoryButtonListener(MainView view) {
		mainView = view;
	}
	
	final MainView mainView;
}
