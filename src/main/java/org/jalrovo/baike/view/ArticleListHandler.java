/*
 * Dispatches article-list messages by their what code on the thread that created it: 1010 shows
 * and 1020 cancels the view's progress dialog, 1030 opens a tapped ArticleItem, 1040 logs a long
 * press, and 2010 and 2020 stop the ad manager or cancel its dialog. The view is held only through
 * a weak reference, so the handler never keeps it alive, and once the view is collected every
 * message is dropped. ArticleItemClickListener is one sender of 1030.
 */
package org.jalrovo.baike.view;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

import app.ad.api.AdManager;
import app.ads.config.AppConfig;
import app.ads.config.ServerConfig;
import app.offer.cache.PackageFileNames;

import com.android.common.android.util.SystemHelper;
import com.android.common.util.LogUtils;

final class ArticleListHandler extends Handler {

    WeakReference viewRef;

	ArticleListHandler(ArticleListView view) {
		super();
		viewRef = new WeakReference(view);
	}

    @Override
    public final void handleMessage(Message msg) {
    	final ArticleListView view = (ArticleListView)viewRef.get();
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
    			if (view.articleListAdapter != null) {
    			}
    		}
    		else if (msg.what == 1030) {
    			ArticleItem article = (ArticleItem) msg.obj;
    			if (article != null) {
    				// The article is stored in the shared application data before the new screen
    				// starts, so a null obj skips both the store and the launch.
    				view.dataApplication.setCurrArticle(article);
    				
					Intent intent;
					try {
						// The target activity class comes from PackageFileNames, and the view to
						// show travels as the viewClassName extra, which is the key
						// ViewHostActivity reads to build its content by reflection.
						String viewClassName = ArticleViewView.class.getName();
						String className = PackageFileNames.getActivityClassName(view.getContext());
						Class<?> clazz = Class.forName(className);
						intent = new Intent(view.getActivity(), clazz);
						intent.putExtra("viewClassName", viewClassName);
						view.getActivity().startActivity(intent);
						view.getActivity().setProgressBarIndeterminateVisibility(true);
					} catch (ClassNotFoundException e) {
						// A missing activity class is only printed, so nothing opens, but the log
						// line below still runs.
						e.printStackTrace();
					}
					LogUtils.d("ArticleListView", "-ON_CLICK-------------id=" + article.getId() + "--title=" + article.getTitle());
    			}
    		}
    		else if (msg.what == 1040) {
    			// Unlike 1030, obj is not null-checked here, so senders must pass an ArticleItem.
    			ArticleItem article = (ArticleItem) msg.obj;
    			LogUtils.d("ArticleListView", "-ON_LONG_CLICK-------------id=" + article.getId() + "--title=" + article.getTitle());
    		}
    		/**----------- 广告窗口--------------------------------------------------------------------------- */
    		else if (msg.what == 2010) {
    			AdManager.getInstance(view.getActivity(), ServerConfig.getWId(view.getContext()), AppConfig.getMarketCode());
    			AdManager.stop(view.getContext());
    			SystemHelper.runInThread("", new ArticleListNoOpRunnable(this));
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
