/*
 * Shows the current article from DataApplication in a WebView. onCreate inflates the article_view
 * layout and configures the WebView with an ArticleWebViewClient, UTF-8 default encoding,
 * JavaScript and zoom. It also prepares a spinner ProgressDialog, sets the header to the article
 * title and starts an ArticleLoadTask for that article, passing this view to both the client and
 * the task.
 */
package org.jalrovo.baike.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ads.core.view.BaseLinearLayout;
import com.android.common.android.util.MessageUtils;
import com.android.common.util.LogUtils;

public class ArticleViewView extends BaseLinearLayout {

	private static final String tag = "ArticleViewView";
	DataApplication dataApplication;
	
	ArticleViewHandler articleViewHandler;
	ProgressDialog mProgressDialog;
	private TextView headerTitle;
	
	WebView webView;
	

	public ArticleViewView(Activity act, Intent intent) {
		super(act, intent);
	}

	@Override
	public void onCreate() {
		super.onCreate();

		articleViewHandler = new ArticleViewHandler(this);
		dataApplication = (DataApplication) this.getContext();
		
		setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		setOrientation(VERTICAL);
		View view = LayoutInflater.from(getContext()).inflate(R.layout.article_view, null);
		addView(view, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		headerTitle = (TextView)findViewById(R.id.headerTitle);
		webView = (WebView)findViewById(R.id.webView);

		int imgWidthMax = 0;
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		// The image width cap is 80% of the screen width in pixels, truncated, so a 720 px wide
		// screen gives 576.
		imgWidthMax = (int) (dm.widthPixels * 0.8f);

		LogUtils.d(tag, "----dm.widthPixels=" + dm.widthPixels);
		LogUtils.d(tag, "----imgWidthMax=" + imgWidthMax);

		// The dialog is only created and styled here, not shown.
		mProgressDialog = new ProgressDialog(getActivity());
		mProgressDialog.setMessage("努力加载中...");
		mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		
		webView.setWebViewClient(new ArticleWebViewClient(this));
		webView.getSettings().setDefaultTextEncodingName("UTF-8"); 
		webView.getSettings().setJavaScriptEnabled(true);
		// Zoom is allowed, but the built-in zoom buttons stay hidden.
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setBuiltInZoomControls(false);
		
		ArticleItem article = dataApplication.getCurrArticle();
		if (headerTitle != null && article != null) {
			headerTitle.setText(article.getTitle());
		}
		
		// Without a current article, a message is shown and nothing is loaded; otherwise the
		// loading is handed to ArticleLoadTask.
		if (article == null) {
			MessageUtils.showMessage(getActivity(), "当前文章信息不存在");
		} else {
			ArticleLoadTask t = new ArticleLoadTask(this);
			t.execute(new ArticleItem[]{dataApplication.getCurrArticle()});
		}

	}
	
	public void onDestroy() {
		super.onDestroy();
	}

	public void onResume() {
		super.onResume();
		refreshFont();
	}
	
	public void refreshFont() {
		ReaderSettings.convertTextViewText(headerTitle);
	}

}
