/*
 * Main-thread handler for the ArticleViewView messages that ArticleLoadTask sends: 1010 shows the
 * progress dialog, and 1020 cancels it and loads a URL into the view's webView. The view is held
 * only weakly, so a message that arrives after the view is gone is dropped and never reaches
 * super.handleMessage.
 */
package org.jalrovo.baike.view;

import android.os.Handler;
import android.os.Message;

import com.android.common.android.util.SystemHelper;
import com.android.common.android.util.MessageUtils;

import java.lang.ref.WeakReference;

final class ArticleViewHandler extends Handler {

	ArticleViewHandler(final ArticleViewView view) {
		viewRef = new WeakReference(view);
	}

	@Override
	public final void handleMessage(final Message msg) {
		final ArticleViewView view = (ArticleViewView) viewRef.get();
		if (view != null) {
			switch (msg.what) {
			// article loading started
			case 1010:
				if (view.mProgressDialog != null) {
					view.mProgressDialog.show();
				}
				break;
			// article loading finished, msg.obj holds the url to show
			case 1020:
				if (view.mProgressDialog != null) {
					view.mProgressDialog.cancel();
				}
				if(msg.obj != null) {
					String url = (String) msg.obj;
					view.webView.loadUrl(url);
				} else {
					// A null obj means the task had no article. With a network the current
					// article's image URL is loaded instead; otherwise a text message is shown.
					if(SystemHelper.isNetworkAvailable(view.getContext())) {
						ArticleItem item = view.dataApplication.getCurrArticle();
						if(item != null) {
							view.webView.loadUrl(item.getImageUrl());
						}
					} else {
						MessageUtils.showMessage(view.getActivity(), "网络不通或获取文章信息失败");
					}
				}
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	}

	WeakReference viewRef;

}
