/*
 * Static view that only inflates the repost layout to fill the screen; it loads no data and
 * registers no listeners.
 */
package org.jalrovo.baike.view;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import app.ads.core.view.BaseLinearLayout;

import com.android.common.util.LogUtils;

public class RepostView extends BaseLinearLayout{
	private final static String tag = "RepostView";

	public RepostView(Activity context, Intent intent) {
		super(context, intent);
		LogUtils.d(tag, "RepostView()------------------------------------------------");
	}

	public void onCreate(){
		super.onCreate();
        setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT)); 
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.repost, null);
        addView(view, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT));

	}
	
	/**
	 * Nothing to release: this view starts no tasks and holds no listeners or dialogs.
	 */
	public void onDestroy(){
	
	}

	/**
	 * Nothing to refresh: no text here passes through ReaderSettings.
	 */
	public void onResume() {
		
	}


}
