/*
 * Main-thread handler that drives CatagoryListView from messages. CategoryLoadTask sends 1010 and
 * 1020, which show or cancel the progress dialog, and 1020 also pushes the loaded list into the
 * adapter. Messages 1030 and 1040 carry a clicked Category, and 2010 and 2020 start or cancel a
 * dialog ad. The view is held weakly, and once it is collected every message is dropped.
 */
package org.jalrovo.baike.view;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.android.common.android.util.SystemHelper;
import com.android.common.util.LogUtils;

import java.lang.ref.WeakReference;

import app.ad.api.AdManager;
import app.ads.config.AppConfig;
import app.ads.config.ServerConfig;
import app.offer.cache.PackageFileNames;

final class CategoryListHandler extends Handler {

	CategoryListHandler(final CatagoryListView view) {
		viewRef = new WeakReference(view);
	}

	@Override
	public final void handleMessage(final Message msg) {
		final CatagoryListView view = (CatagoryListView) viewRef.get();
		if (view != null) {
			// category loading started
			if (msg.what == 1010) {
				if (view.mProgressDialog != null) {
					view.mProgressDialog.show();
				}
			// category loading finished
			} else if (msg.what == 1020) {
				if(view.mProgressDialog != null) {
					view.mProgressDialog.cancel();
				}
				
				if(view.catagoryListAdapter != null) {
					// The adapter receives the list that CategoryLoadTask wrote onto the view, and
					// notifyDataSetChanged redraws the rows.
					view.catagoryListAdapter.setCatagoryList(view.catagoryList);
					view.catagoryListAdapter.notifyDataSetChanged();
				}
			// category clicked
			} else if (msg.what == 1030) {
				Category category = (Category) msg.obj;
					if(category != null) {
						// The category is stored in dataApplication before launching, because the
						// intent carries only the view class name.
						view.dataApplication.setCurrCatagory(category);
						
						try {
							String viewClassName = ArticleListView.class.getName();
							// The host activity class is resolved by name; a missing class is only
							// printed, and the click is logged either way.
							Class cls = Class.forName(PackageFileNames.getActivityClassName(view.getContext()));
							Intent intent = new Intent(view.getActivity(), cls);
							intent.putExtra("viewClassName", viewClassName);
							view.getActivity().startActivity(intent);
							view.getActivity().setProgressBarIndeterminateVisibility(true);
						} catch (ClassNotFoundException e) {
							e.printStackTrace();
						}
						LogUtils.log("CatagoryListView", "-ON_CLICK-------------id="+category.getId()+"--name="+category.getName());
					}
			// category long clicked
			} else if (msg.what == 1040) {
				Category category = (Category) msg.obj;
				LogUtils.log("CatagoryListView", "-ON_LONG_CLICK-------------id="+category.getId()+"--name="+category.getName());
			// start dialog ad
			} else if(msg.what == 2010) {
				
				// AdManager is set up with ServerConfig's id and the market code before stop is
				// called. The ad runnable then runs on a thread named "showDialogAdRunnable".
				AdManager.getInstance(view.getActivity(), ServerConfig.getWId(view.getContext()), AppConfig.getMarketCode());  
				AdManager.stop(view.getContext());
				DialogAdRunnable runTask = new DialogAdRunnable(this);
				SystemHelper.runInThread("showDialogAdRunnable", runTask);
			// stop dialog ad
			} else if(msg.what == 2020) {
				AdManager.getInstance(view.getActivity(), ServerConfig.getWId(view.getContext()), AppConfig.getMarketCode());  
				// A dialog is cancelled only when AdManager returns one for this activity.
				Dialog dialog = AdManager.getDialog(view.getActivity());
				if(dialog != null) {
					dialog.cancel();
				}
			}
			super.handleMessage(msg);
		}
	}

	WeakReference viewRef;

}
