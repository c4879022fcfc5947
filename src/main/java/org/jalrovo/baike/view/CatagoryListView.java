/*
 * Screen view that inflates the category layout, binds one shared adapter to whichever list or
 * grid widget the layout contains, and then starts an asynchronous category load. The load task
 * and click listeners get this view, and through it the package-visible list, adapter, handler and
 * progress dialog. Button and header text go through ReaderSettings on every resume, so a changed
 * text setting shows on return.
 */
package org.jalrovo.baike.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.ads.core.view.BaseLinearLayout;

import com.android.common.util.LogUtils;

import java.util.List;

public class CatagoryListView extends BaseLinearLayout{
	private GridView gridView;
	private ListView listView;
	private final static String tag = "CatagoryListView";
	private Button btnBack;
	List catagoryList;
	CatagoryListAdapter catagoryListAdapter;
	public static final int HAVE_COPY_SUCC = 200;
	public static final int ACTIVE_FAIL_NEED_CLOSE = 201;
	public static final int SHOW_PROGRESS = 202;
	private Button btnRefresh;
	private TextView headerTitle;
	CategoryListHandler catagoryListHandler;
	DataApplication dataApplication;
	ProgressDialog mProgressDialog;
	
	public CatagoryListView(Activity context, Intent intent) {
		super(context, intent);
		LogUtils.d(tag, "CatagoryListView()------------------------------------------------");
	}

	public void onCreate(){
		super.onCreate();
		catagoryListHandler = new CategoryListHandler(this);
		// The context must be a DataApplication, otherwise this cast throws ClassCastException
		// before any view is built.
		dataApplication = (DataApplication)getContext();
        setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT)); 
        
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.catagory_list, null);
        addView(view, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT));
        
        headerTitle = (TextView)findViewById(R.id.headerTitle);
        
        btnBack = (Button)findViewById(R.id.btnBack);
        btnRefresh = (Button)findViewById(R.id.btnRefresh);
        catagoryListAdapter = new CatagoryListAdapter(getContext(), catagoryListHandler, catagoryList);
    	listView = (ListView) this.findViewById(R.id.listView);
        // Each widget is optional: the layout may hold a list, a grid or both, and each one found
        // gets the same adapter, so they show the same items but use different click listeners.
        if (listView != null) {
        	listView.setAdapter(catagoryListAdapter);
        	listView.setFocusable(false);
        	listView.setOnItemClickListener(new CategoryClickListener(this));
        }
        gridView = (GridView) this.findViewById(R.id.gridView);
        if (gridView != null) {
        	gridView.setAdapter(catagoryListAdapter);
        	gridView.setFocusable(false);
        	gridView.setOnItemClickListener(new CategoryItemClickListener(this));
        }
    	// The dialog is only configured here; nothing in this view shows it.
    	mProgressDialog = new ProgressDialog(getActivity());
    	mProgressDialog.setMessage("努力加载中...");
		mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // Started last so the adapter, widgets and dialog already exist when the task runs.
        new CategoryLoadTask(this).execute();
		
	}
	
	public void onDestroy(){
		super.onDestroy();
	}

	public void onResume() {
		super.onResume();
		refreshFont();
	}

	public void refreshFont(){
		ReaderSettings.convertButtonText(btnBack);
		ReaderSettings.convertButtonText(btnRefresh);
		ReaderSettings.convertTextViewText(headerTitle);
	}

}
