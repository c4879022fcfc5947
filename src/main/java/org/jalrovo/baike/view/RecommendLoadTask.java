/*
 * Background loader for a RecommendView's list. doInBackground asks the view's handler to show the
 * progress dialog and picks the cached list.json path on external or internal storage. It then
 * downloads a fresh list when the network is up and the cached file is missing or its MD5 differs
 * from the expected signature, and otherwise parses the cached file. Parsing fills
 * view.recommendList. onPostExecute then posts 1020 so the handler binds that list to the adapter.
 */
package org.jalrovo.baike.view;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Message;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.ads.config.AppConfig;
import app.ads.config.LocalConfig;

import com.android.common.android.util.AppInfoHelper;
import com.android.common.android.util.SystemHelper;
import com.android.common.android.util.StorageUtils;
import com.android.common.util.FileSignatures;
import com.android.common.util.FileUtil;
import com.android.common.util.HttpHelper;
import com.android.common.util.LogUtils;
import com.android.common.util.StringUtil;

/** 显示进度的异步后台任务处理类*/
final class RecommendLoadTask extends AsyncTask {

	final RecommendView view;

	RecommendLoadTask(RecommendView view) {
		super();
		this.view = view;
	}

	// 读取本地Json文件并解析
	private void decodeAndParse(String jsonFileName) {
		// The file text is parsed directly, and the returned list is not needed because
		// parseRecommendList has already stored it in view.recommendList.
		String jsonStr = FileUtil.readFile(jsonFileName, "UTF-8");
		parseRecommendList(jsonStr);
	}

	/** 解析返回Json格式数据*/
	private List parseRecommendList(String jsonStr) {
		// Returns null for invalid JSON, a missing flag, a flag that is empty or equal to "false",
		// or an array that is missing or empty. view.recommendList is replaced only once a
		// non-empty array is found, so a bad entry part way through leaves the earlier items in
		// the new list and still returns null. For example, if item 3 lacks score, items 1 and 2
		// remain.
		List list = null;
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(jsonStr);

			String flag = jsonObject.getString("flag");

			if (!StringUtil.isEmpty(flag) && !flag.equals("false")) {
				JSONArray jsonArray = jsonObject.getJSONArray("baikeRecommendList");
				if (jsonArray != null && jsonArray.length() > 0) {
					view.recommendList = new ArrayList<RecommendItem>();
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject child = jsonArray.getJSONObject(i);
						RecommendItem info = new RecommendItem();
						info.setId(child.getInt("id"));
						info.setIconUrl(child.getString("iconUrl"));
						info.setTitle(child.getString("title"));
						info.setApkFileSize(child.getString("apkFileSize"));
						info.setApkFileUrl(child.getString("apkFileUrl"));
						info.setScore(child.getInt("score"));
						info.setIsHot(child.getInt("isHot"));

						// intro and downNum are optional: a missing key leaves that field unset
						// instead of ending the parse.
						try {
							info.setIntro(child.getString("intro"));
						} catch (Exception ignore) {
						}
						try {
							info.setDownNum(child.getString("downNum"));
						} catch (Exception ignore) {
						}
						view.recommendList.add(info);
					}
					list = view.recommendList;
				}
			}
		} catch (Exception e) {
			LogUtils.d("RecommendView", e.getMessage());
		}
		return list;
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

	@Override
	protected void onPostExecute(Object result) {
		if (view.mProgressDialog != null) {
			// The dialog is cancelled here and again by the handler on 1020. The message is what
			// makes the adapter pick up recommendList.
			view.mProgressDialog.cancel();
		}

		Message msg = new Message();
		msg.what = 1020;
		view.recommendListHandler.sendMessage(msg);
	}

	@Override
	protected void onPreExecute() {
	}

	@Override
	protected void onProgressUpdate(Object[] values) {
		// Values must be Integers, and only the first one is used as the new progress.
		Integer[] progress = (Integer[]) values;
		if (view.mProgressDialog != null) {
			view.mProgressDialog.setProgress(progress[0]);
		}
	}

	@Override
	protected Object doInBackground(Object[] objectArray) {
		// mProgressDialog is used here without the null check the other callbacks make, so it must
		// exist before the task is executed.
		view.mProgressDialog.setMax(100);
		view.mProgressDialog.setProgress(0);

		// 显示对话框
		Message msg = new Message();
		msg.what = 1010;
		view.recommendListHandler.sendMessage(msg);
		String jsonFileName = null;

		Context context = view.getContext();

		// External storage gives baike/<English app name>/recommend/list.json; otherwise the app's
		// internal path /recommend/list.json is used.
		if (StorageUtils.hasExternalStorage()) {
			String jsonPath = "baike/" + AppInfoHelper.getAppNameEn(context) + "/recommend/list.json";
			jsonFileName = StorageUtils.getExternalPath(jsonPath);
		} else {
			jsonFileName = StorageUtils.getInternalPath(context, "/recommend/list.json");
		}

		// -首先检测网络状态是否打开-----------------------------------------------------------------
		if (SystemHelper.isNetworkAvailable(view.getContext())) {
			// -本地已有且签名一致的列表文件不再重新下载------------------------------------------------------
			File jsonFile = new File(jsonFileName);
			// refresh stays true unless the cached file exists and its MD5 equals FileSignatures'
			// expected value. Only such a matching file skips the download.
			boolean refresh = true;
			if (jsonFile.exists()) {
				// -判断列表文件是否更改---------------------------------------------------------------------------
				if (FileUtil.getFileMd5(jsonFile).equals(FileSignatures.getExpectedSignature())) {
					refresh = false;
				}
			}

			if (refresh) {
				// ---------------------------------------------------------------------------
				String url = "https://www.apps.example/android/getBaikeRecommendList.do?appNameEn=" + AppInfoHelper.getAppNameEn(view.getContext()) + "&marketCode="
						+ AppConfig.getMarketCode() + "&imei=" + SystemHelper.getImei(view.getContext(), LocalConfig.adUserId) + "&versionCode="
						+ AppInfoHelper.getVersionCode(view.getContext());

				LogUtils.i("RecommendView", "-------------------url=" + url);
				// The response goes straight into the parser. A failed or malformed response makes
				// parseRecommendList return null, so nothing is written and the old file stays.
				String jsonStr = HttpHelper.get(url);
				LogUtils.i("RecommendView", "-------------------jsonStr=" + jsonStr);
				// The response is cached as received, and only when it parses to a list.
				if (parseRecommendList(jsonStr) != null) {
					FileUtil.writeFile(jsonFileName, jsonStr);
				}
			} else {
				// Network is up and the signature matches, so the cached file is reused.
				decodeAndParse(jsonFileName);
			}
			// ---------------------------------------------------------------------------
		} else {
			// Offline, the cached file is the only source.
			decodeAndParse(jsonFileName);
		}

		// Results travel through view.recommendList, not through this return value.
		return null;
	}

}
