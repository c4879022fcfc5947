/*
 * Dialog that hosts an OfferDetailView for one AdInfo. The view is built in onCreate, so it is
 * only created once the dialog is first shown. The window is centred, partly transparent and
 * dimmed, and sized to 90% of the activity's display. Touches outside the dialog do not close it.
 */
package app.offer.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.WindowManager;

import app.ad.api.AdInfo;

public class OfferDetailDialog extends AlertDialog {
    private static final String TAG = OfferDetailDialog.class.getSimpleName();
    private Activity activity = null;
    private OfferDetailView detailView = null;
    private OfferListHandler listHandler = null;
    private AdInfo offer = null;

    public OfferDetailDialog(Activity activity, OfferListHandler listHandler, AdInfo offer) {
        super(activity);
        this.activity = activity;
        this.listHandler = listHandler;
        this.offer = offer;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.detailView = new OfferDetailView(this.activity, this.listHandler, this.offer);
        setContentView(this.detailView);
        setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.8f;
        lp.dimAmount = 0.8f;
        lp.gravity = Gravity.CENTER;
        DisplayMetrics dm = new DisplayMetrics();
        this.activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The size comes from the activity's display metrics and is truncated, so a 1080×1920
        // screen gives 972×1728 pixels.
        int width = (int) (dm.widthPixels * 0.9f);
        int height = (int) (dm.heightPixels * 0.9f);
        lp.width = width;
        lp.height = height;
        getWindow().setAttributes(lp);
    }

    @Override
    public void show() {
        super.show();
    }
}
