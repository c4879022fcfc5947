/*
 * Download listener that turns each progress report and each error into a Message for the owner
 * view's mHandler. DetailHandler then updates the download button from those messages on the
 * handler's own thread.
 */
package app.offer.ui;

import android.os.Message;

import app.ad.cache.DownloadListener;

import com.android.common.util.LogUtils;

final class DownloadProgressListener implements DownloadListener {
    final OfferDetailView owner;

    DownloadProgressListener(OfferDetailView owner) {
        this.owner = owner;
    }

    @Override
    public final void onProgress(String adId, int fdsId, int downSize, int totalSize, String fileName) {
        LogUtils.d(OfferDetailView.tag, "postProgress() --1-------.");
        Message msg = new Message();
        msg.what = OfferDetailView.SHOW_DOWNLOAD_PROGRESS;
        // The ad id travels both as msg.obj and in the bundle. DetailHandler reads the bundle copy
        // and later forwards both in its completion message.
        msg.obj = adId;
        msg.getData().putInt("fdsId", fdsId);
        msg.getData().putInt("downSize", downSize);
        msg.getData().putInt("totalSize", totalSize);
        msg.getData().putString("fileName", fileName);
        msg.getData().putString("adId", adId);
        this.owner.mHandler.sendMessage(msg);
    }

    @Override
    public final void onError() {
        Message msg = new Message();
        msg.what = OfferDetailView.SHOW_DOWNLOAD_ERROR;
        this.owner.mHandler.sendMessage(msg);
    }
}
