/*
 * Offer callback for a MainView: when the offer flow finishes, it starts the host activity with
 * CatagoryListView's class name in the "viewClassName" extra and turns on the progress indicator.
 */
package org.jalrovo.baike.view;

import android.content.Intent;

import app.offer.cache.PackageFileNames;
import app.offer.ui.OfferCallback;

final class MainViewCategoryLauncher implements OfferCallback {

	@Override
	public final void onFinished() {
		try {
			String viewClassName = CatagoryListView.class.getName();
			// If no activity class exists under the name PackageFileNames gives, the exception is
			// printed and nothing opens.
			Class cls = Class.forName(PackageFileNames.getActivityClassName(mainView.getContext()));
			Intent intent = new Intent(mainView.getActivity(), cls);
			intent.putExtra("viewClassName", viewClassName);
			mainView.getActivity().startActivity(intent);
			mainView.getActivity().setProgressBarIndeterminateVisibility(true);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}

	MainViewCategoryLauncher(MainView view) {
		super();
		mainView = view;
	}

	final MainView mainView;
}
