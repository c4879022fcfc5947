/*
 * Handler for OfferListView messages that holds the view through a WeakReference, so messages that
 * arrive after the view is collected are dropped. Message 99 opens the detail dialog, and 101
 * schedules the completion notice and the closing of the activity. Message 104 closes the dialog
 * and installs the downloaded file, while 106, 110 and 111 only close the dialog.
 */
package app.offer.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import app.ad.api.AdInfo;

import com.android.common.android.util.MessageUtils;

import java.lang.ref.WeakReference;

public class OfferListHandler extends Handler {
    public static final String TAG = OfferListHandler.class.getSimpleName();
    WeakReference viewRef;

    OfferListHandler(OfferListView lv) {
        this.viewRef = new WeakReference(lv);
    }

    @Override
    public void handleMessage(Message msg) {
        OfferListView lv = (OfferListView) this.viewRef.get();
        if (lv != null) {
            Context context = lv.getContext();
            if (msg.what == 99) {
                AdInfo ad = ((OfferAdItem) msg.obj).createAd(lv.getContext());
                if (ad != null) {
                    lv.showOfferDetailDialog(ad);
                }
            } else if (msg.what == 101) {
                // 5秒后提示任务完成, 再过1秒关闭, 不阻塞UI线程
                postDelayed(() -> {
                    MessageUtils.showMessage(lv.getActivity(), "任务完成");
                    OfferScoreManager.getInstance(context).reportAdActivated("cn.waps.offer");
                    postDelayed(() -> lv.getActivity().finish(), 1000);
                }, 5000);
            } else if (msg.what == 106) {
                lv.closeDialog();
            } else if (msg.what == 110) {
                lv.closeDialog();
            } else if (msg.what == 104) {
                // download finished: install the file
                lv.closeDialog();
                // msg.obj is the ad id that DetailHandler copied over from the progress message.
                lv.installApk((String) msg.obj, msg.getData().getString("fileName"));
            } else if (msg.what == 111) {
                lv.closeDialog();
            }
        }
    }
}
