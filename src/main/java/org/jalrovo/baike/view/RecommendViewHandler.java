/*
 * Main-thread dispatcher for RecommendView messages, keyed by what. 1010 shows and 1020 cancels
 * the progress dialog. 1020 also hands view.recommendList, once RecommendLoadTask has filled it,
 * to the adapter and refreshes the adapter. 1030 and 1040 log the item, and 2010 and 2020 stop the
 * ad manager or cancel its dialog. The view is reached through a weak reference, so once it is
 * collected, messages are dropped.
 */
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

final class RecommendViewHandler extends Handler {

    WeakReference viewRef;

	RecommendViewHandler(RecommendView view) {
		super();
		viewRef = new WeakReference(view);
	}

    @Override
    public final void handleMessage(Message msg) {
    	final RecommendView view = (RecommendView)viewRef.get();
    	if (view != null) {
    		// 显示加载进度Dialog
    		if (msg.what == 1010) {
    			if (view.mProgressDialog != null) {
    				view.mProgressDialog.show();
    			}
    		}
    		else if (msg.what == 1020) {
    			// 取消加载进度Dialog
    			if (view.mProgressDialog != null) {
    				view.mProgressDialog.cancel();
    			}
    			// 加载Apk适配器
    			if (view.recommendListAdapter != null) {
    				// The list may still be null when nothing was ever parsed, and it is passed on
    				// as is.
    				view.recommendListAdapter.setRecommendList(view.recommendList);
    				view.recommendListAdapter.notifyDataSetChanged();
    			}
    		}
    		else if (msg.what == 1030) {
    			// obj must be a RecommendItem, as RecommendItemClickListener sends, because it is
    			// not null-checked.
    			RecommendItem item = (RecommendItem) msg.obj;
    			LogUtils.d("RecommendView", "-ON_CLICK-------------id=" + item.getId() + "--title=" + item.getTitle());
    		}
    		else if (msg.what == 1040) {
    			RecommendItem item = (RecommendItem) msg.obj;
    			LogUtils.d("RecommendView", "-ON_LONG_CLICK-------------id=" + item.getId() + "--title=" + item.getTitle());
    		}
    		/**----------- 广告窗口--------------------------------------------------------------------------- */
    		else if (msg.what == 2010) {
    			AdManager.getInstance(view.getActivity(), ServerConfig.getWId(view.getContext()), AppConfig.getMarketCode());
    			AdManager.stop(view.getActivity());
    			SystemHelper.runInThread("", new NoOpRunnable(this));
    		}
    		else if (msg.what == 2020) {
    			AdManager.getInstance(view.getActivity(), ServerConfig.getWId(view.getContext()), AppConfig.getMarketCode());
    			Dialog dialog = AdManager.getDialog(view.getActivity());
    			if (dialog != null) {
    				dialog.cancel();
    			}
    		}
    		/**----------- 广告窗口--------------------------------------------------------------------------- */
    		super.handleMessage(msg);
    	}
    }
}
