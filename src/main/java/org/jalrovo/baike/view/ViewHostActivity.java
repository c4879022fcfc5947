/*
 * Activity that hosts a single BaseLinearLayout as its whole content and forwards lifecycle and
 * key events to it. onCreate hides the title bar, applies the configured orientation, then builds
 * the content. A MAIN launch gets a MainView after ServerConfig is loaded, and any other launch
 * builds the class named in the viewClassName extra through its (Activity, Intent) constructor.
 * When no view results, an error alert is shown and contentView stays null, so each forwarding
 * method checks it first.
 */
package org.jalrovo.baike.view;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;

import app.ads.core.view.BaseLinearLayout;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.ads.config.AppConfig;
import app.ads.config.ServerConfig;

import com.android.common.android.util.MessageUtils;
import com.android.common.util.LogUtils;

public class ViewHostActivity extends Activity {
	private static final String TAG = ViewHostActivity.class.getSimpleName();
    /**
     * 内容view实例
     */
	private BaseLinearLayout contentView;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       
		// 不显示标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
       
        // "0" forces portrait and "1" landscape, while null or any other value keeps the system
        // default.
        String orientation = AppConfig.getOrientation();
   	    if (orientation != null) {
   	    	if (orientation.equals("0")) {
   	    		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);  // 竖屏
   	    	}
   	    	else if (orientation.equals("1"))  {
   	    		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE); // 横屏  
            }
   	    }
        Intent intent = getIntent();
        
        String intentAction = intent.getAction();
        // A null action, as on the explicit intent ArticleListHandler starts, falls to the
        // viewClassName branch.
        if (intentAction != null && intentAction.equals(Intent.ACTION_MAIN)) {
        	LogUtils.d(TAG, "---0-----viewClassName=" + Intent.ACTION_MAIN);
        	ServerConfig.load(getApplicationContext());
        	contentView = new MainView(this, intent);
        	setContentView(contentView);

        }
        else {
        	String viewClassName = intent.getStringExtra("viewClassName");
        	if (viewClassName != null && viewClassName.length() != 0) {
	        	LogUtils.d(TAG, "---2-----viewClassName=" + viewClassName);
	            try {
	    			@SuppressWarnings("unchecked") 
	    			Class<BaseLinearLayout> clazz = (Class<BaseLinearLayout>) Class.forName(viewClassName);
	    			// getConstructor finds only a public constructor with exactly these parameter
	    			// types, so any other signature ends in NoSuchMethodException and the alert.
	    			Constructor<BaseLinearLayout> constructor = clazz.getConstructor(new Class[] { Activity.class, Intent.class });
	    			// A reflection failure is printed and leaves contentView null; the alert below
	    			// then tells the user, as for a missing name.
	    			contentView = constructor.newInstance(new Object[] {  this, intent });
	    			setContentView(contentView);
	    		} catch (ClassNotFoundException e) {
	    			e.printStackTrace();
	    		} catch (SecurityException e) {
	    			e.printStackTrace();
	    		} catch (NoSuchMethodException e) {
	    			e.printStackTrace();
	    		} catch (IllegalArgumentException e) {
	    			e.printStackTrace();
	    		} catch (InstantiationException e) {
	    			e.printStackTrace();
	    		} catch (IllegalAccessException e) {
	    			e.printStackTrace();
	    		} catch (InvocationTargetException e) {
	    			e.printStackTrace();
	    		}
	            if (contentView == null) {
	            	MessageUtils.showAlert(this, "错误提示", "viewClass不存在，不能正常显示界面.", "确定", new ErrorDialogClickListener(this));
	            }
        	}
        	else {
	        	// viewClassName is null or empty here, so reflection is not attempted.
	        	LogUtils.d(TAG, "---1-----viewClassName=" + viewClassName);
				// 出错，不正常的
				MessageUtils.showAlert(this, "错误提示", "viewClass不存在，不能正常显示界面.", "确定", new ErrorDialogClickListener(this));
        	}
        }
    }
    @Override
	protected void onDestroy() {
		// The activity's own teardown runs first, then the content view cleans up.
		super.onDestroy();
		if (contentView != null) {
			contentView.onDestroy();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (contentView != null) {
			// The content view handles the key first. Only when it returns false does the
			// activity's default handling run, for example Back finishing the activity.
			if (contentView.onKeyDown(keyCode, event)) {
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
    
    @Override
  	public void onPause() {
  		super.onPause();
  		if (contentView != null) {
  			// Forwarded after super, like onResume, and skipped when no content view was built.
  			contentView.onPause();
  		}
  	}

  	@Override
  	protected void onResume() {
  		super.onResume();
  		if (contentView != null) {
  			contentView.onResume();
  		}
  	}
	
}
