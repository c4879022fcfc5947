/*
 * Callback run when the offer list opened by a CategoryButtonListener finishes. It starts the host
 * activity with CatagoryListView named in the "viewClassName" extra, and shows the indeterminate
 * progress indicator.
 */
package org.jalrovo.baike.view;

import android.content.Intent;

import app.offer.cache.PackageFileNames;
import app.offer.ui.OfferCallback;

final class CategoryLaunchCallback implements OfferCallback {

	@Override
	public final void onFinished() {
		try {
			String viewClassName = CatagoryListView.class.getName();
			// The activity class comes from the name PackageFileNames gives at runtime; if that
			// class is missing, the exception is printed and nothing is started.
			Class cls = Class.forName(PackageFileNames.getActivityClassName(buttonListener.mainView.getContext()));
			Intent intent = new Intent(buttonListener.mainView.getActivity(), cls);
			intent.putExtra("viewClassName", viewClassName);
			buttonListener.mainView.getActivity().startActivity(intent);
			buttonListener.mainView.getActivity().setProgressBarIndeterminateVisibility(true);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}

	CategoryLaunchCallback(CategoryButtonListener buttonListener) {
		super();
		this.buttonListener = buttonListener;
	}
	
	final CategoryButtonListener buttonListener;
}
