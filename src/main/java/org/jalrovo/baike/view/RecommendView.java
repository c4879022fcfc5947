/*
 * Recommendation screen view that inflates a list layout, attaches a RecommendListAdapter to it,
 * and reloads its data with a new RecommendLoadTask on every resume. The task receives this view
 * and can reach its package-visible list, adapter, handler and progress dialog. Only the most
 * recent task is kept, and onDestroy cancels that one.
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

import java.util.List;

public class RecommendView extends BaseLinearLayout{
	private ListView listView;
	private final static String tag = "RecommendView";
	List recommendList;
	RecommendListAdapter recommendListAdapter;
	RecommendViewHandler recommendListHandler;
	private TextView headerTitle;
	ProgressDialog mProgressDialog;
	private RecommendLoadTask loadTask;

	public RecommendView(Activity context, Intent intent) {
		super(context, intent);
		LogUtils.d(tag, "RecommendView()------------------------------------------------");
	}

	public void onCreate(){
		super.onCreate();
		recommendListHandler = new RecommendViewHandler(this);
        setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT)); 
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.recommend_list, null);
        addView(view, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT));
        headerTitle = (TextView)findViewById(R.id.headerTitle);

    	listView = (ListView) this.findViewById(R.id.listView);
    	// recommendList is whatever the field holds when onCreate runs; a null list leaves the
    	// adapter with zero rows.
    	recommendListAdapter = new RecommendListAdapter(getContext(), recommendListHandler, recommendList);
        if (listView != null) {
        	listView.setAdapter(recommendListAdapter);
        	listView.setFocusable(false);
        } 
		
    	// The dialog is configured here but not shown by this view; onDestroy dismisses it
    	// whatever state the task left it in.
    	mProgressDialog = new ProgressDialog(getActivity());
    	mProgressDialog.setMessage("努力加载中...");
		mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		
	}
	
	/**
	 * Cancels a load still running and closes its progress dialog.
	 */
	public void onDestroy(){
		if (loadTask != null) {
			// cancel(true) also interrupts the worker thread if the task is still running in the
			// background.
			loadTask.cancel(true);
		}
		mProgressDialog.dismiss();
	}

	public void onResume() {
		refreshFont();
        // Each resume replaces the reference with a fresh task, so onDestroy reaches only the
        // latest one.
        loadTask = new RecommendLoadTask(this);
        loadTask.execute();
	}

	/**
	 * Only the header passes through ReaderSettings here.
	 */
	public void refreshFont(){
		ReaderSettings.convertTextViewText(headerTitle);
	}
}
