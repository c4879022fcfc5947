/*
 * Callback run when the offer list opened by an ArticleButtonListener finishes. It starts the host
 * activity, names ArticleViewView in the "viewClassName" extra, and turns on the indeterminate
 * progress indicator of the current activity.
 */
package org.jalrovo.baike.view;

import android.content.Intent;

import app.offer.cache.PackageFileNames;
import app.offer.ui.OfferCallback;

final class ArticleLaunchCallback implements OfferCallback {

	@Override
	public final void onFinished() {
		try {
			String viewClassName = ArticleViewView.class.getName();
			// The activity class is looked up at runtime by the name PackageFileNames gives for
			// this context; if no such class exists the exception is only printed and nothing
			// opens.
			Class cls = Class.forName(PackageFileNames.getActivityClassName(buttonListener.mainView.getContext()));
			Intent intent = new Intent(buttonListener.mainView.getActivity(), cls);
			intent.putExtra("viewClassName", viewClassName);
			buttonListener.mainView.getActivity().startActivity(intent);
			buttonListener.mainView.getActivity().setProgressBarIndeterminateVisibility(true);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}

	ArticleLaunchCallback(ArticleButtonListener buttonListener) {
		super();
		this.buttonListener = buttonListener;
	}
	
	final ArticleButtonListener buttonListener;
}
