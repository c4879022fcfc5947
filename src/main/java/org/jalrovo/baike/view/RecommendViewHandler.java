package org.jalrovo.baike.view;

import android.app.Dialog;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

import app.ad.api.AdManager;
import app.ads.config.AppConfig;
import app.ads.config.ServerConfig;

import com.android.common.android.util.SystemHelper;
import com.android.common.util.LogUtils;

/**
 * Handles recommend-view messages on the thread that created it. The view is held weakly, so
 * pending messages do not keep it alive, and messages are dropped once it is collected.
 */
final class RecommendViewHandler extends Handler {

    WeakReference viewRef;

	RecommendViewHandler(RecommendView view) {
		super();
		viewRef = new WeakReference(view);
	}

    @Override
    public final void handleMessage(Message msg) {
    	final RecommendView reference = (RecommendView)viewRef.get();
    	if (reference != null) {
    		// 显示加载进度Dialog
    		if (msg.what == 1010) {
    			// 1010 is sent from doInBackground when loading starts.
    			if (reference.mProgressDialog != null) {
    				reference.mProgressDialog.show();
    			}
    		}
    		else if (msg.what == 1020) {
    			// 取消加载进度Dialog
    			if (reference.mProgressDialog != null) {
    				// 1020 arrives after loading. recommendList may be null if parsing failed and
    				// is passed to the adapter as is.
    				reference.mProgressDialog.cancel();
    			}
    			// 加载Apk适配器
    			if (reference.recommendListAdapter != null) {
    				reference.recommendListAdapter.setRecommendList(reference.recommendList);
    				reference.recommendListAdapter.notifyDataSetChanged();
    			}
    		}
    		else if (msg.what == 1030) {
    			// 1030 and 1040 only log. msg.obj must be a RecommendItem, or the cast throws.
    			RecommendItem viewInfo = (RecommendItem) msg.obj;
    			LogUtils.d("RecommendView", "-ON_CLICK-------------id=" + viewInfo.getId() + "--title=" + viewInfo.getTitle());
    		}
    		else if (msg.what == 1040) {
    			RecommendItem viewInfo = (RecommendItem) msg.obj;
    			LogUtils.d("RecommendView", "-ON_LONG_CLICK-------------id=" + viewInfo.getId() + "--title=" + viewInfo.getTitle());
    		}
    		/**----------- 广告窗口--------------------------------------------------------------------------- */
    		else if (msg.what == 2010) {
    			// Both ad branches call AdManager.getInstance with the wid and market code before
    			// using AdManager.
    			AdManager.getInstance(reference.getActivity(), ServerConfig.getWId(reference.getContext()), AppConfig.getMarketCode());
    			AdManager.stop(reference.getActivity());
    			SystemHelper.runInThread("", new NoOpRunnable(this));
    		}
    		else if (msg.what == 2020) {
    			AdManager.getInstance(reference.getActivity(), ServerConfig.getWId(reference.getContext()), AppConfig.getMarketCode());
    			Dialog d = AdManager.getDialog(reference.getActivity());
    			if (d != null) {
    				d.cancel();
    			}
    		}
    		/**----------- 广告窗口--------------------------------------------------------------------------- */
    		super.handleMessage(msg);
    	}
    }
}
