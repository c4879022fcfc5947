/*
 * Handler that turns download messages from DownloadProgressListener into the detail view's button
 * text and passes completion on to OfferListHandler. Progress is shown only for ads whose cached
 * AdInfo exists and has source 0. When the downloaded size equals the total, it releases the
 * TaskRegistry entry keyed by the ad's type and reports the download end. It then sends message
 * 104 with the same extras, so the list closes the dialog and installs the file.
 */
package app.offer.ui;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import app.ad.api.AdInfo;
import app.ad.cache.TaskRegistry;
import app.ads.config.AdFilePaths;

import com.android.common.util.FileUtil;

final class DetailHandler extends Handler {
    private final Activity activity;
    private final OfferListHandler listHandler;
    final OfferDetailView view;

    DetailHandler(OfferDetailView view, Activity act, OfferListHandler listHandler) {
        this.view = view;
        this.activity = act;
        this.listHandler = listHandler;
    }

    @Override
    public final void handleMessage(Message msg) {
        AdInfo ad;
        if (msg.what == OfferDetailView.SHOW_DOWNLOAD_ERROR) {
            this.view.btnDownload.setText("出错了 取消");
        } else if (msg.what == OfferDetailView.SHOW_DOWNLOAD_PROGRESS) {
            // Progress is ignored while the button still shows its initial free-download label.
            if (this.view.btnDownload.getText().toString().indexOf("免费下载") == -1) {
                String adId = msg.getData().getString("adId");
                String filePath = AdFilePaths.getDataFilePath(this.view.getContext(), adId);
                if (FileUtil.exists(filePath)) {
                    ad = (AdInfo) FileUtil.readObject(filePath);
                    if (ad != null && ad.getSource() == 0) {
                        int downloadSize = msg.getData().getInt("downSize");
                        int totalSize = msg.getData().getInt("totalSize");
                        // A total of 0 or less is skipped, so the division below never runs on
                        // zero.
                        if (totalSize > 0) {
                            // The percentage is truncated to an int: 512 of 2048 gives 25, shown
                            // as "25%" followed by the cancel label.
                            StringBuilder progressText = new StringBuilder(String.valueOf((int) (downloadSize * 1.0f / totalSize * 100.0f))).append("%");
                            this.view.btnDownload.setText(progressText.append(" 取消").toString());
                            if (downloadSize == totalSize) {
                                Message closeDialogMsg = new Message();
                                closeDialogMsg.what = 104;
                                closeDialogMsg.obj = msg.obj;
                                // The type holds the notification id that OfferAdItem.createAd
                                // stored for this ad.
                                TaskRegistry.release(ad.getType());
                                this.view.btnDownload.setText("下载完成");
                                OfferScoreManager.getInstance(this.activity).reportAdDownloadEnd(ad.getName());
                                closeDialogMsg.getData().putInt("fdsId", msg.getData().getInt("fdsId"));
                                closeDialogMsg.getData().putInt("downSize", msg.getData().getInt("downSize"));
                                closeDialogMsg.getData().putInt("totalSize", msg.getData().getInt("totalSize"));
                                closeDialogMsg.getData().putString("fileName", msg.getData().getString("fileName"));
                                closeDialogMsg.getData().putString("adId", msg.getData().getString("adId"));
                                this.listHandler.sendMessage(closeDialogMsg);
                            }
                        }
                    }
                }
            }
        }
        // The base handler runs for every message, whether or not a branch above handled it.
        super.handleMessage(msg);
    }
}
