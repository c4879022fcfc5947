/*
 * Stand-in for the ad platform: a banner that only marks the ad place (there is no ad server).
 */
package com.nd.dianjin;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A plain text view showing where the ad would be.
 */
public class AdBanner extends TextView {

    private AdBannerListener listener;

    public AdBanner(Activity activity) {
        super(activity);
        int padding = (int) (8 * activity.getResources().getDisplayMetrics().density);
        setText("广告位");
        setTextColor(Color.DKGRAY);
        setBackgroundColor(Color.LTGRAY);
        setGravity(Gravity.CENTER);
        setPadding(padding, padding, padding, padding);
    }

    /** Keeps the listener and reports at once that no ad was received. */
    public void setAdListener(AdBannerListener l) {
        listener = l;
        if (listener != null) {
            listener.onReceiveFailed();
        }
    }
}
