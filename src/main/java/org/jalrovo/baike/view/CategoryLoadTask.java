/*
 * Background task that reads the category catalog from the text file "cata.json" and parses it
 * into Category objects with ArticleItem children. It sends 1010 to the view's catagoryListHandler
 * before reading and 1020 after finishing, and the handler then feeds the list to the adapter. The
 * parsed list is written straight into listView.catagoryList, and the task's own result is always
 * null.
 */
package org.jalrovo.baike.view;

import android.os.AsyncTask;
import android.os.Message;

import com.android.common.util.FileUtil;
import com.android.common.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class CategoryLoadTask extends AsyncTask {

	@SuppressWarnings("unchecked")
	@Override
	protected final Object doInBackground(final Object... params) {
		listView.mProgressDialog.setMax(100);
		listView.mProgressDialog.setProgress(0);
		Message updateMSG = new Message();
		// category loading started
		updateMSG.what = 1010;
		listView.catagoryListHandler.sendMessage(updateMSG);

		String catalogFile = "cata.json";
		// Parse failures, including bad or empty content, are only logged, so 1020 is still sent
		// afterwards.
		String content = FileUtil.readText(listView.getContext(), catalogFile);
		parseCategories(content);
		return null;
	}

	@Override
	protected final void onCancelled() {
		super.onCancelled();
	}

	@Override
	protected final void onPostExecute(final Object result) {
		if (listView.mProgressDialog != null) {
			listView.mProgressDialog.cancel();
		}
		Message updateMSG = new Message();
		// category loading finished
		updateMSG.what = 1020;
		listView.catagoryListHandler.sendMessage(updateMSG);
	}

	@Override
	protected final void onPreExecute() {
	}

	@Override
	protected final void onProgressUpdate(final Object[] values) {
		Integer[] params = (Integer[]) values;
		if (listView.mProgressDialog != null) {
			listView.mProgressDialog.setProgress(params[0]);
		}
	}

	private List parseCategories(final String jsonSrc) {
		try {
			JSONObject object = new JSONObject(jsonSrc);
			JSONArray catalogArray = object.getJSONArray("cl");
			// The view's list is replaced only when "cl" has at least one entry; otherwise the
			// earlier list stays.
			if (catalogArray != null && catalogArray.length() > 0) {
				listView.catagoryList = new ArrayList();
				for (int ii = 0; ii < catalogArray.length(); ii++) {
					JSONObject elem = catalogArray.getJSONObject(ii);
					Category category = new Category();
					category.setId(elem.getInt("id"));
					category.setName(elem.getString("na"));
					// A missing "if" leaves only the icon unset. A missing "id" or "na" ends the
					// whole parse, and the categories added before it remain in catagoryList.
					try {
						category.setIcon(elem.getString("if"));
					} catch (Exception e) {
						LogUtils.log("CatagoryListView", e.getMessage());
					}
					// The element {"id":3,"na":"X","al":[...]} becomes a Category with id 3, name
					// "X" and children built from "al".
					category.setChildren(parseArticles(elem));
					listView.catagoryList.add(category);
				}
				return listView.catagoryList;
			}
		} catch (Exception e) {
			LogUtils.log("CatagoryListView", e.getMessage());
		}
		return null;
	}

	/**
	 * Maps each element of a category's "al" array to an ArticleItem: "ai" to id, "ti" to title,
	 * "in" to cover URL, the optional "if" to content and "af" to summary. ArticleLoadTask later
	 * turns the summary into an asset URL.
	 */
	private static List parseArticles(final JSONObject object) {
		try {
			JSONArray articleArray = object.getJSONArray("al");
			if (articleArray != null && articleArray.length() > 0) {
				List articleList = new ArrayList();
				for (int ii = 0; ii < articleArray.length(); ii++) {
					JSONObject elem = articleArray.getJSONObject(ii);
					ArticleItem article = new ArticleItem();
					article.setId(elem.getInt("ai"));
					article.setTitle(elem.getString("ti"));
					article.setCoverUrl(elem.getString("in"));
					try {
						article.setContent(elem.getString("if"));
					} catch (Exception e) {
						LogUtils.log("CatagoryListView", e.getMessage());
					}
					article.setSummary(elem.getString("af"));
					articleList.add(article);
				}
				return articleList;
			}
		} catch (Exception e) {
			// A failure in any one element discards the whole list, so the category gets null
			// children but is still added.
			LogUtils.log("CatagoryListView", e.getMessage());
		}
		return null;
	}
	
	CategoryLoadTask(CatagoryListView listView) {
		super();
		this.listView = listView;
	}
	
	final CatagoryListView listView;
}
