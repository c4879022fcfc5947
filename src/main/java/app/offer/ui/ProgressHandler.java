/*
 * Applies DownloadCallback messages to the item's action button on the thread that created the
 * item view. Code 103 shows an error label, and code 102 shows percent progress for source 0 ads.
 * At completion it releases the task slot, reports the end and forwards a code 104 message with
 * the same fields to the item's handler.
 */
package app.offer.ui;

import android.os.Handler;
import android.os.Message;

import app.ad.api.AdInfo;
import app.ad.cache.TaskRegistry;
import app.ads.config.AdFilePaths;
import com.android.common.util.FileUtil;

/**
 * 进度绘制处理器
 */
final class ProgressHandler extends Handler {

    /**
     * @param aOfferItemView 所属列表项视图
     */
    ProgressHandler(OfferItemView aOfferItemView) {
        super();
        owner = aOfferItemView;
    }

    private final OfferItemView owner;

    @Override
    public final void handleMessage(final Message msg) {
        if (msg.what == 103) {
            // The label keeps the word 取消, so clicking it takes ItemClickListener's cancel branch.
            owner.actionButton.setText("出错了 取消");
        } else if (msg.what == 102) {
            // After a cancel the label is back to 免费下载, so late progress messages are dropped
            // instead of overwriting it.
            if (owner.actionButton.getText().toString().indexOf("免费下载") != -1) {
                return;
            }
            final String adId = msg.getData().getString("adId");
            final String dataPath = AdFilePaths.getDataFilePath(owner.getContext(), adId);
            if (FileUtil.exists(dataPath)) {
                final AdInfo taskAd = (AdInfo) FileUtil.readObject(dataPath);
                if (null != taskAd && taskAd.getSource() == 0) {
                    int progress = 0;
                    final int downSize = msg.getData().getInt("downSize");
                    final int fileSize = msg.getData().getInt("totalSize");
                    if (fileSize > 0) {
                        // Float division keeps fractions: 512 of 2048 bytes gives 0.25 * 100 = 25,
                        // shown as "25% 取消". A zero total skips the update entirely.
                        progress = (int) (1f * downSize / fileSize * 100);
                        owner.actionButton.setText(String.valueOf(progress) + "% 取消");
                        // Completion is detected only when downSize exactly equals totalSize.
                        if (downSize == fileSize) {
                            final Message downFinishMsg = new Message();
                            downFinishMsg.what = 104;
                            downFinishMsg.obj = msg.obj;
                            TaskRegistry.release(taskAd.getType());
                            owner.actionButton.setText("下载完成");
                            OfferScoreManager.getInstance(owner.adapter.activity).reportAdDownloadEnd(taskAd.getName());
                            downFinishMsg.getData().putInt("fdsId", msg.getData().getInt("fdsId"));
                            downFinishMsg.getData().putInt("downSize", msg.getData().getInt("downSize"));
                            downFinishMsg.getData().putInt("totalSize", msg.getData().getInt("totalSize"));
                            downFinishMsg.getData().putString("fileName", msg.getData().getString("fileName"));
                            downFinishMsg.getData().putString("adId", msg.getData().getString("adId"));
                            owner.handler.sendMessage(downFinishMsg);
                        }
                    }
                }
            }
        }
        super.handleMessage(msg);
    }

}
