/*
 * Base view for screens hosted by an Activity. The constructor runs loadConfig() and then
 * onCreate(), and onPause() calls saveConfig(), so subclasses override these hooks rather than the
 * framework's.
 */
package app.ads.core.view;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.LinearLayout;

/**
 * 界面的基类: ViewHostActivity构造它并转发生命周期.
 * 视图建在应用的Context上(getContext()即Application), 对话框和Activity调用用getActivity().
 */
public class BaseLinearLayout extends LinearLayout {
    private final Activity activity;
    private final Intent intent;

    public BaseLinearLayout(Activity activity, Intent intent) {
        super(activity.getApplicationContext());
        this.activity = activity;
        this.intent = intent;
        // Both hooks run inside the superclass constructor, so a subclass override runs before
        // that subclass's own field initializers have been applied.
        loadConfig();
        onCreate();
    }

    public Activity getActivity() {
        return activity;
    }

    public Intent getIntent() {
        return intent;
    }

    public void onCreate() {
    }

    public void onResume() {
    }

    public void onPause() {
        saveConfig();
    }

    public void onDestroy() {
    }

    /**
     * @return 已处理返回true
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public void loadConfig() {
    }

    protected void saveConfig() {
    }
}
