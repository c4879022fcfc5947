/*
 * Decides whether to open the offer list. It calls the callback at once if ServerConfig shows
 * spent score or a finished activation, or if the activation switch is off. With no network it
 * only shows a toast and calls nothing. Otherwise it starts the activity class named by
 * PackageFileNames, with OfferListView as the view to host.
 */
package app.offer.ui;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import app.ads.config.ServerConfig;
import app.offer.cache.PackageFileNames;

import com.android.common.android.util.SystemHelper;

public class OfferLauncher {
    private static final String TAG = OfferLauncher.class.getSimpleName();

    public static void launchOfferList(Activity activity, OfferCallback callback) {
        if (ServerConfig.haveSpendScore > 0 || ServerConfig.activeFinish > 0) {
            callback.onFinished();
        } else if (SystemHelper.isNetworkAvailable(activity.getApplicationContext())) {
            if (ServerConfig.activeOpen > 0) {
                try {
                    Class cls = Class.forName(PackageFileNames.getActivityClassName(activity));
                    Intent intent = new Intent(activity, cls);
                    intent.putExtra("viewClassName", OfferListView.class.getName());
                    activity.startActivity(intent);
                    activity.setProgressBarIndeterminateVisibility(true);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            } else {
                callback.onFinished();
            }
        } else {
            Toast.makeText(activity.getApplicationContext(), "请检查网络是否正常？联网获取数据之后才能离线使用.", 0).show();
        }
    }
}
