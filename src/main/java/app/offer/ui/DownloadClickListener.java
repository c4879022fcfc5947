/*
 * Starts or cancels an ad download from the detail view's button, using the button text as the
 * state. "免费下载" or "下载完成" starts the download. For source 0 the file goes through TaskRegistry
 * into the app's download directory, with progress sent to the owner's fdProgressListener. For
 * source 1 the ad is handed to AdManager. Either start is reported through OfferScoreManager. "取消"
 * on a source 0 ad releases its task.
 */
package app.offer.ui;

import android.content.Context;
import android.view.View;

import app.ad.api.AdInfo;
import app.ad.api.AdManager;
import app.ad.cache.TaskRegistry;
import app.ads.config.AppConfig;
import app.ads.config.ServerConfig;

import com.android.common.android.util.StorageUtils;

/**
 * 详情界面的下载按钮: 与列表项的ItemClickListener一样开始或取消下载.
 */
final class DownloadClickListener implements View.OnClickListener {
    private final OfferDetailView owner;

    DownloadClickListener(OfferDetailView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        String text = owner.btnDownload.getText().toString();
        AdInfo taskAd = owner.taskAd;
        Context context = owner.getContext();
        // Text matching none of the three words, such as the "下载中..." set below, makes a click do
        // nothing.
        if (text.indexOf("免费下载") != -1 || text.indexOf("下载完成") != -1) {
            if (taskAd.getSource() == 0) {
                // release() below takes the same getType() value as this call, so the two keys
                // have to stay paired.
                TaskRegistry.obtain(taskAd.getImagePath(), StorageUtils.getDir(context, "download"), owner.fdProgressListener, taskAd.getId(), taskAd.getType()).start();
                OfferScoreManager.getInstance(context).reportAdDownloadBegin(taskAd.getName());
            } else if (taskAd.getSource() == 1) {
                AdManager.getInstance(owner.getActivity(), ServerConfig.getWId(context), AppConfig.getMarketCode());
                AdManager.removeAd(context, taskAd.getId());
                OfferScoreManager.getInstance(context).reportAdDownloadBegin("cn.waps.offer");
            }
            // This text matches no branch, so further clicks are ignored until other code changes
            // the button text.
            owner.btnDownload.setText("下载中...");
        } else if (text.indexOf("取消") != -1 && taskAd.getSource() == 0) {
            TaskRegistry.release(taskAd.getType());
            owner.btnDownload.setText("免费下载");
        }
    }
}
