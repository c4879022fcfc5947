/*
 * Relays download-task callbacks to the owning list item as messages on its progressHandler, so
 * the button is updated on that handler's thread. An error becomes a bare code 103 message.
 * Progress becomes code 102, with the ad id in obj and the counters in the data bundle.
 */
package app.offer.ui;

import android.os.Message;

import app.ad.cache.DownloadListener;
import com.android.common.util.LogUtils;

/**
 * 下载回调函数
 */
final class DownloadCallback implements DownloadListener {

    /**
     * @param aOfferItemView 所属列表项视图
     */
    DownloadCallback(OfferItemView aOfferItemView) {
        super();
        owner = aOfferItemView;
    }

    private final OfferItemView owner;

    @Override
    public final void onError() {
        Message message = new Message();
        message.what = 103;
        owner.progressHandler.sendMessage(message);
    }

    @Override
    public final void onProgress(final String id, final int fdsId, final int downSize, final int fileSize, final String fileName) {
        LogUtils.d(OfferListAdapter.tag, "postProgress() --1-------.");
        final Message message = new Message();
        message.what = 102;
        message.obj = id;
        message.getData().putInt("fdsId", fdsId);
        message.getData().putInt("downSize", downSize);
        // The bundle key is totalSize, not fileSize, because ProgressHandler reads it under that
        // name; both sides must change together.
        message.getData().putInt("totalSize", fileSize);
        message.getData().putString("fileName", fileName);
        message.getData().putString("adId", id);
        owner.progressHandler.sendMessage(message);
    }

}
