/*
 * Builds and fills one row of the offer list. The row has a square icon box, a weighted text
 * column (title, subtitle, detail, status) and a fixed-width column holding the action button.
 * bind fills the row from either an offer or an ad source and attaches an ItemClickListener. The
 * button label is the shared download state: ItemClickListener reads it on click, DownloadCallback
 * feeds progress into progressHandler, and ProgressHandler rewrites the label and forwards
 * completion to handler.
 */
package app.offer.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ad.cache.DownloadListener;
import app.ads.config.AdFilePaths;
import com.android.common.android.util.DisplayUtil;
import com.android.common.android.util.ImageLoader;
import com.android.common.util.FileUtil;
import com.android.common.util.StringCodec;

/**
 * Offer列表项视图
 */
final class OfferItemView extends LinearLayout {

    /**
     * 所属适配器
     */
    final OfferListAdapter adapter;

    /**
     * 小图标显示尺寸
     */
    private int iconSmall = 32;

    /**
     * 图标显示尺寸
     */
    int iconSize = 48;

    /**
     * 头像显示尺寸
     */
    private int avatarSize = 50;

    /**
     * 操作区域显示宽度
     */
    private int actionWidth = 80;

    /**
     * 行高
     */
    private int rowHeight = 100;

    /**
     * 显示图标
     */
    private ImageView iconView;

    /**
     * 显示标题
     */
    private TextView titleText;

    /**
     * 显示副标题
     */
    private TextView subtitleText;

    /**
     * 显示详细资料
     */
    private TextView detailText;

    /**
     * 显示状态
     */
    private TextView statusText;

    /**
     * 操作按钮
     */
    Button actionButton;

    /**
     * 进度消息
     */
    Handler progressHandler = new ProgressHandler(this);

    /**
     * 上下文
     */
    Context context;

    /**
     * 消息处理器
     */
    Handler handler;

    /**
     * Created during field initialisation, before the constructor body runs, so it already refers
     * to this view. ItemClickListener passes it to every download task it starts or cancels, and
     * its messages reach progressHandler, which is set up the same way.
     */
    DownloadListener downloadListener = new DownloadCallback(this);

    /**
     * 构造函数
     * @param aOfferListAdapter 所属适配器
     * @param aContext 上下文
     * @param aHandler 消息处理器
     */
    public OfferItemView(final OfferListAdapter aOfferListAdapter, Context aContext, Handler aHandler) {
        super(aContext);
        adapter = aOfferListAdapter;
        this.context = aContext;
        this.handler = aHandler;
        // The row background comes from the same adapter method that the ListView in OfferListView
        // uses for its own background.
        this.setBackgroundDrawable(OfferListAdapter.getDrawableOfferListSelector());
        this.setOrientation(LinearLayout.HORIZONTAL);
        this.setGravity(Gravity.CENTER);
        // The field defaults are dip values. Here they are replaced by pixel sizes for the current
        // display density, so the layout params below are in pixels.
        iconSmall = DisplayUtil.dipToPx(aContext, 32);
        iconSize = DisplayUtil.dipToPx(aContext, 48);
        avatarSize = DisplayUtil.dipToPx(aContext, 50);
        actionWidth = DisplayUtil.dipToPx(aContext, 80);
        rowHeight = DisplayUtil.dipToPx(aContext, 100);
        // 构建头像
        LinearLayout avatarLayout = new LinearLayout(context);
        avatarLayout.setOrientation(LinearLayout.VERTICAL);
        avatarLayout.setGravity(Gravity.CENTER);
        iconView = new ImageView(context);
        // The icon is an iconSize square centred in an avatarSize square box. ImageLoadListener
        // reuses iconSize when it retries a failed icon load.
        avatarLayout.addView(iconView, new LinearLayout.LayoutParams(iconSize, iconSize));
        this.addView(avatarLayout, new LinearLayout.LayoutParams(avatarSize, avatarSize));
        // 构建信息区域
        LinearLayout infoLayout = new LinearLayout(context);
        infoLayout.setOrientation(LinearLayout.VERTICAL);
        infoLayout.setGravity(Gravity.CENTER);
        // 构建标题区域
        LinearLayout titleLayout = new LinearLayout(context);
        titleLayout.setOrientation(LinearLayout.HORIZONTAL);
        titleLayout.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        titleText = new TextView(context);
        titleText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        titleText.setPadding(2, 2, 2, 2);
        titleText.setMaxLines(1);
        titleText.setTextColor(Color.BLACK);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        titleLayout.addView(titleText, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        subtitleText = new TextView(context);
        subtitleText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        subtitleText.setPadding(5, 2, 2, 2);
        subtitleText.setMaxLines(2);
        subtitleText.setTextColor(Color.DKGRAY);
        subtitleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        // Weight 1 lets the subtitle take whatever width the title leaves in the same row.
        titleLayout.addView(subtitleText, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1F));
        infoLayout.addView(titleLayout, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
        // 构建内容区域
        LinearLayout detailLayout = new LinearLayout(context);
        detailLayout.setOrientation(LinearLayout.VERTICAL);
        detailLayout.setGravity(Gravity.CENTER);
        detailText = new TextView(context);
        detailText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        detailText.setPadding(2, 2, 2, 2);
        detailText.setMaxLines(2);
        detailText.setTextColor(Color.GRAY);
        detailText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        detailLayout.addView(detailText, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
        infoLayout.addView(detailLayout, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
        // 构建状态区域
        LinearLayout statusLayout = new LinearLayout(context);
        statusLayout.setOrientation(LinearLayout.VERTICAL);
        statusLayout.setGravity(Gravity.CENTER);
        statusText = new TextView(context);
        statusText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        statusText.setPadding(2, 2, 2, 2);
        statusText.setMaxLines(1);
        statusText.setTextColor(Color.parseColor("#FFa28812"));
        statusText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        statusLayout.addView(statusText, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
        infoLayout.addView(statusLayout, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
        // The info column takes weight 1, so it absorbs the row width not used by the icon box and
        // the actionWidth column.
        this.addView(infoLayout, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, 1.0F));
        // 构建操作区域
        LinearLayout actionLayout = new LinearLayout(context);
        actionLayout.setOrientation(LinearLayout.VERTICAL);
        actionLayout.setGravity(Gravity.CENTER);
        LinearLayout downloadLayout = new LinearLayout(context);
        downloadLayout.setOrientation(LinearLayout.VERTICAL);
        downloadLayout.setGravity(Gravity.CENTER);
        actionButton = new Button(context);
        actionButton.setGravity(Gravity.CENTER);
        actionButton.setPadding(2, 5, 2, 5);
        actionButton.setMaxLines(1);
        actionButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        // This is the label ItemClickListener matches to begin a download, so a new row starts in
        // the ready-to-download state.
        actionButton.setText("免费下载");
        actionButton.setBackgroundDrawable(OfferListAdapter.getButtonSelector());
        actionButton.setTextColor(Color.WHITE);
        downloadLayout.addView(actionButton, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        actionLayout.addView(downloadLayout, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        this.addView(actionLayout, new LinearLayout.LayoutParams(actionWidth, LayoutParams.WRAP_CONTENT));
    }

    /**
     * 绑定数据
     * 
     * @param offerAdItem
     *            广告条目
     */
    public final void bind(final OfferAdItem offerAdItem) {
        // Type 0 rows come from an offer and type 1 rows from an ad source. Any other type leaves
        // the texts and icon as they were, and only the click listener is replaced.
        if (offerAdItem.getType() == 0) {
            final String imagePath = AdFilePaths.getIconPath(context, offerAdItem.getOffer().getId());
            // The icon URL is stored encoded and is decoded with the offer's own key before
            // loading. The image is cached at a path derived from the offer id.
            final String imageUrl = StringCodec.decode(offerAdItem.getOffer().getCodecKey(), offerAdItem.getOffer().getIconUrl());
            ImageLoader.load(iconView, iconSize, iconSize, imagePath, imageUrl, new ImageLoadListener(this, imagePath));
            titleText.setText(offerAdItem.getOffer().getTitle());
            detailText.setText(offerAdItem.getOffer().getIntro());
            String subText = "(" + offerAdItem.getOffer().getApkFileSize() + "任务)";
            subtitleText.setText(subText);
            // The install figure is derived from the APK size in bytes as 100 / sqrt(size /
            // 1,000,000), rounded to one decimal by the next line. For 4,000,000 bytes this gives
            // 100 / 2 = 50.0. For 3,000,000 it gives 57.735, shown as 57.7. A size of 0 yields
            // Infinity.
            float installs = (float) (100d / Math.sqrt(offerAdItem.getOffer().getApkFileSize() * 1f / 1000000f));
            installs = Math.round(installs * 10f) / 10f;
            statusText.setText(FileUtil.formatSize(offerAdItem.getOffer().getApkFileSize()) + ",已安装:" + installs + "万次");
        } else if (offerAdItem.getType() == 1) {
            Drawable iconDrawable = new BitmapDrawable(offerAdItem.getAdSource().getIcon());
            iconView.setImageDrawable(iconDrawable);
            titleText.setText(offerAdItem.getAdSource().getAdName());
            detailText.setText(offerAdItem.getAdSource().getDescription());
            String subText = "(" + offerAdItem.getAdSource().getTaskCount() + "任务)";
            subtitleText.setText(subText);
            // The same formula is applied to the source's show time parsed as a number; for
            // example, "25" gives 100 / 5 = 20.0. A non-numeric value makes parseDouble throw
            // NumberFormatException.
            float installs = (float) (100d / Math.sqrt(Double.parseDouble(offerAdItem.getAdSource().getShowTime())));
            installs = Math.round(installs * 10f) / 10f;
            statusText.setText(offerAdItem.getAdSource().getShowTime() + "M,已安装:" + installs + "万次");
        }
        // A focusable button inside a ListView row stops the row from receiving item clicks.
        // Turning focus off lets both the button and the list's item listener respond.
        actionButton.setFocusable(false);
        // A new listener is attached on every bind, so a recycled row acts on the item it
        // currently shows.
        actionButton.setOnClickListener(new ItemClickListener(this, offerAdItem));
    }
}
