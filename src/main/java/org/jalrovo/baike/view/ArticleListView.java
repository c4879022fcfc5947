/*
 * Screen that lists the articles of the currently selected category, taken from the
 * DataApplication that is this view's context. onCreate inflates the article_list layout, sets the
 * header to the category name and binds an ArticleListAdapter over the category's children, with
 * row clicks going to ArticleItemClickListener. onResume reapplies the text conversion to the
 * header.
 */
package org.jalrovo.baike.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.ads.core.view.BaseLinearLayout;
import com.android.common.util.LogUtils;

public class ArticleListView extends BaseLinearLayout {

	private static final String tag = "ArticleListView";
	DataApplication dataApplication;
	
	ArticleListAdapter articleListAdapter;
	ArticleListHandler articleListHandler;
	ProgressDialog mProgressDialog;
	private TextView headerTitle;
	private ListView listView;

	public ArticleListView(Activity act, Intent intent) {
		super(act, intent);
		LogUtils.d(tag, "ArticleListView()------------------------------------------------");
	}

	@Override
	public void onCreate() {
		super.onCreate();

		articleListHandler = new ArticleListHandler(this);
		// The context must be the DataApplication, or this cast throws ClassCastException.
		dataApplication = (DataApplication) this.getContext();
		
		setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		setOrientation(VERTICAL);
		
		View view = LayoutInflater.from(getContext()).inflate(R.layout.article_list, null);
		addView(view, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		
		headerTitle = (TextView)findViewById(R.id.headerTitle);
		listView = (ListView)findViewById(R.id.listView);

		if (headerTitle != null && dataApplication.getCurrCatagory() != null) {
			headerTitle.setText(dataApplication.getCurrCatagory().getName());
		}
		
		// The current category must be set before onCreate, because its children are read here
		// without the null check used for the header.
		articleListAdapter = new ArticleListAdapter(getContext(), articleListHandler, dataApplication.getCurrCatagory(), dataApplication.getCurrCatagory().getChildren());
		
		if (listView != null) {
			listView.setAdapter(articleListAdapter);
			listView.setFocusable(false);
			listView.setOnItemClickListener(new ArticleItemClickListener(this));
		}

	}
	
	public void onDestroy() {
		super.onDestroy();
	}

	public void onResume() {
		super.onResume();
		// Runs the header through ReaderSettings conversion again on every resume, so it follows
		// the current settings.
		refreshFont();
	}
	
	public void refreshFont() {
		ReaderSettings.convertTextViewText(headerTitle);
	}

}
