/*
 * Drives one item's download button, using the button's own label as the state. A start label
 * begins a download or hands the ad to AdManager. A label containing the cancel word stops the
 * download. The in-progress label re-sends the AdManager removal. ProgressHandler rewrites the
 * same label as progress arrives, so both classes must agree on these strings.
 */
package app.offer.ui;

import android.view.View;

import app.ad.api.AdInfo;
import app.ad.api.AdManager;
import app.ad.cache.TaskRegistry;
import app.ads.config.AppConfig;
import app.ads.config.ServerConfig;
import com.android.common.android.util.StorageUtils;

/**
 * 项目点击事件
 */
final class ItemClickListener implements View.OnClickListener {

    /**
     * @param aOfferItemView OfferItemView
     * @param aItem 广告条目
     */
    ItemClickListener(OfferItemView aOfferItemView, OfferAdItem aItem) {
        super();
        owner = aOfferItemView;
        item = aItem;
    }

    private final OfferItemView owner;

    /**
     * 广告条目
     */
    private final OfferAdItem item;

    @Override
    public final void onClick(final View v) {
        // Checks run in order: first the start labels 免费下载 and 下载完成, then any label containing 取消,
        // such as "37% 取消" or "出错了 取消". Last comes "下载中...", which contains none of the earlier
        // words.
        if (owner.actionButton.getText().toString().indexOf("免费下载") != -1 || owner.actionButton.getText().toString().indexOf("下载完成") != -1) {
            final AdInfo taskAd = item.createAd(owner.getContext());
            if (null != taskAd) {
                // Source 0 ads are fetched by a registered task whose progress returns through the
                // item's DownloadCallback. Source 1 ads are passed to AdManager instead, and no
                // progress messages follow.
                if (taskAd.getSource() == 0) {
                    final String downFileDir = StorageUtils.getDir(owner.context, "download");
                    TaskRegistry.obtain(taskAd.getImagePath(), downFileDir, owner.downloadListener, taskAd.getId(), taskAd.getType()).start();
                    OfferScoreManager.getInstance(owner.context).reportAdDownloadBegin(taskAd.getName());
                } else if (taskAd.getSource() == 1) {
                    AdManager.getInstance(owner.adapter.activity, ServerConfig.getWId(owner.context), AppConfig.getMarketCode());
                    AdManager.removeAd(owner.context, taskAd.getId());
                    OfferScoreManager.getInstance(owner.context).reportAdDownloadBegin("cn.waps.offer");
                }
                owner.actionButton.setText("下载中...");
            }
        } else if (owner.actionButton.getText().toString().indexOf("取消") != -1) {
            final AdInfo taskAd = item.createAd(owner.getContext());
            if (null != taskAd && taskAd.getSource() == 0) {
                final String downFileDir = StorageUtils.getDir(owner.context, "download");
                // Cancelling obtains the task with the same arguments used to start it. It then
                // releases the registry slot by type and restores the start label.
                TaskRegistry.obtain(taskAd.getImagePath(), downFileDir, owner.downloadListener, taskAd.getId(), taskAd.getType()).cancel();
                TaskRegistry.release(taskAd.getType());
                owner.actionButton.setText("免费下载");
            }
        } else if (owner.actionButton.getText().toString().indexOf("下载中") != -1) {
            final AdInfo taskAd = item.createAd(owner.getContext());
            if (null != taskAd && taskAd.getSource() == 1) {
                AdManager.getInstance(owner.adapter.activity, ServerConfig.getWId(owner.context),
                        AppConfig.getMarketCode());
                AdManager.removeAd(owner.context, taskAd.getId());
                OfferScoreManager.getInstance(owner.context).reportAdDownloadBegin("cn.waps.offer");
            }
        }
    }

}
