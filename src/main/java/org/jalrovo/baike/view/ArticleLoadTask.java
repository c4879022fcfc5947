/*
 * Background task that turns the first ArticleItem it is given into an asset URL and reports to
 * ArticleViewView through its handler. It sends message 1010 when loading starts and 1020 with the
 * URL when done, and it resets, updates and finally cancels the view's shared mProgressDialog.
 */
package org.jalrovo.baike.view;

import android.os.AsyncTask;
import android.os.Message;

final class ArticleLoadTask extends AsyncTask {

	@SuppressWarnings("unchecked")
	@Override
	protected final Object doInBackground(final Object... params) {
		final ArticleItem[] articleItems = (ArticleItem[]) params;
		String result = null;
		// With no items the result stays null, and ArticleViewHandler then falls back to the
		// current article's image URL or a message.
		if (articleItems != null && articleItems.length > 0) {
			ArticleItem articleItem = articleItems[0];
			view.mProgressDialog.setMax(100);
			view.mProgressDialog.setProgress(0);
			Message updateMSG = new Message();
			// article loading started
			updateMSG.what = 1010;
			view.articleViewHandler.sendMessage(updateMSG);
			result = "file:///android_asset/"+articleItem.getSummary();
		}
		return result;
	}


	@Override
	protected final void onPostExecute(final Object result) {
		final String url = (String) result;
		if (view.mProgressDialog != null) {
			view.mProgressDialog.cancel();
		}
		Message updateMSG = new Message();
		// article loading finished
		updateMSG.what = 1020;
		updateMSG.obj = url;
		view.articleViewHandler.sendMessage(updateMSG);
	}

	@Override
	protected final void onProgressUpdate(final Object[] values) {
		Integer[] params = (Integer[]) values;
		if (view.mProgressDialog != null) {
			view.mProgressDialog.setProgress(params[0]);
		}
	}
	
	ArticleLoadTask(ArticleViewView view) {
		super();
		this.view = view;
	}

	final ArticleViewView view;
	
}
