/*
 * Click handler for a MainView button. When ServerConfig.activeFinish is positive it opens
 * RecommendView through the host activity. Otherwise it shows an alert whose confirm button uses a
 * RecommendDialogListener.
 */
package org.jalrovo.baike.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.android.common.android.util.MessageUtils;

import app.offer.cache.PackageFileNames;
import app.ads.config.ServerConfig;

final class RecommendClickListener implements View.OnClickListener {

	@Override
	public final void onClick(final View arg0) {
		if(ServerConfig.activeFinish > 0) {
			try {
				String viewClassName = RecommendView.class.getName();
				Class cls = Class.forName(PackageFileNames.getActivityClassName(mainView.getContext()));
				Intent intent = new Intent(mainView.getActivity(), cls);
				intent.putExtra("viewClassName", viewClassName);
				mainView.getActivity().startActivity(intent);
				mainView.getActivity().setProgressBarIndeterminateVisibility(true);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		} else {
			DialogInterface.OnClickListener confirmListener = new RecommendDialogListener(this);
			// The confirm listener's handler runs no code, so the alert only gives notice and
			// confirming starts nothing else.
			MessageUtils.showAlert(mainView.getActivity(), "温馨提示", "网上更多正在制作中，敬请期待！", "确定", confirmListener);
		}
	}

	RecommendClickListener(MainView view) {
		super();
		mainView = view;
	}

	final MainView mainView;
}
