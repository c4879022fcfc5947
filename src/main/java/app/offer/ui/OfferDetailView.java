/*
 * Builds, entirely in code, a detail screen for one ad. It has a coloured header with icon, name
 * and two info lines, a scrolling white middle with description, screenshot pager and a row of
 * indicator stars, and a bottom bar with cancel and download buttons. The constructor works in a
 * fixed order: it converts the dip sizes to pixels, builds the view tree, then fills it from the
 * AdInfo. When the ad is null the fill step is skipped, leaving empty widgets and buttons without
 * click listeners. Click, page-change and progress behaviour sit in helper listener, handler and
 * adapter classes, each of which is given this view.
 */
package app.offer.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ads.core.view.BaseLinearLayout;

import app.ad.api.AdInfo;
import app.ad.cache.DownloadListener;
import app.ads.config.AdFilePaths;

import com.android.common.android.util.ImageLoader;
import com.android.common.android.util.DisplayUtil;
import com.android.common.android.view.PScrollView;
import com.android.common.util.FileUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Title:OfferDetailView</p>
 * <p>Description:详情界面</p>
 */
public class OfferDetailView extends BaseLinearLayout {
    static final String tag=OfferDetailView.class.getSimpleName();
    //控件id定义
    private static final int TXT_NAME_ID=1000;
    /**
     * Ids for header children, used by RIGHT_OF and BELOW rules inside the header's
     * RelativeLayout.
     */
    private static final int TXT_PROVIDER_ID=1001;
    private static final int TXT_VERSION_ID=1002;
    private static final int TXT_DESCRIPTION_ID=1003;
    
    private static final int IV_ICON_ID=999;
    
    /**
     * Ids for the three sections, used so the middle section can sit BELOW the header and ABOVE
     * the bottom bar.
     */
    private static final int TOP_VIEW_ID=1100;
    private static final int MIDDLE_VIEW_ID=1101;
    private static final int BOTTOM_VIEW_ID=1102;

    static final int SHOW_DOWNLOAD_PROGRESS=102;
    static final int SHOW_DOWNLOAD_ERROR=103;
    
    //控件对象定义
    private RelativeLayout topView;
    private LinearLayout middleView;
    private LinearLayout bottomView;
    
    private ImageView ivIcon;
    
    private TextView txtName;
    private TextView txtProvider;
    private TextView txtVersion;
    
    private TextView txtDescription;
    private LinearLayout viewPoint;
    ViewPager viewPager;
     
    Button btnDownload;
    private Button btnCancel;
    
    
    /**
     * Raw lists filled in setDataViewPager and setDataViewPoint, one entry per screenshot and in
     * the same order. Index i in each list therefore refers to the same page.
     */
    List pagerImageViews = new ArrayList();
    List pointImageViews = new ArrayList();
    
    OfferListHandler offerListViewHandler;
    /**
     * Built in the constructor as a DetailHandler holding this view, the activity and the list
     * handler.
     */
    Handler mHandler;
    
    //下载进度监听
    DownloadListener fdProgressListener;
    
    //下载界面的广告对象
    AdInfo taskAd;
    
    
   /**
    * These defaults are in dip and are overwritten with pixel values in the constructor before any
    * layout code reads them. Building the views first would size the icon, stars and pager with
    * raw dip numbers.
    */
   private int POINT_WIDTH=20;
   private int POINT_HEIGHT=20;
   int ICON_WIDTH=48;
   int ICON_HEIGHT=48;
    
    int VIEW_PAGER_WIDTH=160;
    int VIEW_PAGER_HEIGHT = 240;
    
    
    public OfferDetailView(Activity activity,OfferListHandler offerListViewHandler,AdInfo ad) {
        super(activity, null);

        POINT_WIDTH=DisplayUtil.dipToPx(getContext(), 20);
        POINT_HEIGHT=DisplayUtil.dipToPx(getContext(), 20);
        
        ICON_WIDTH=DisplayUtil.dipToPx(getContext(), 48);
        ICON_HEIGHT=DisplayUtil.dipToPx(getContext(), 48);
        
        VIEW_PAGER_WIDTH=DisplayUtil.dipToPx(getContext(), 160);
        VIEW_PAGER_HEIGHT=DisplayUtil.dipToPx(getContext(), 240);
        
        
        // The handler and progress listener are created before the views exist, so neither can
        // rely on widgets at construction.
        mHandler=new DetailHandler(this,activity, offerListViewHandler);
        
        fdProgressListener=new DownloadProgressListener(this);
        
        //界面初始化
        setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
        setOrientation(LinearLayout.VERTICAL);
        
        //内部显示视图
        View viewDetail = initView();
        // initView must run before the next line, because middleView is created inside it.
        addView(viewDetail, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
        
        //向中间添加scroll
        PScrollView middleScroll = initMiddle();
        // initMiddle assigns txtDescription, viewPager and viewPoint, which the setData methods
        // below need.
        middleView.addView(middleScroll, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
        
        //设置广告对象
        this.offerListViewHandler = offerListViewHandler;
        this.taskAd=ad;
        
        // taskAd is assigned just above because every setData method reads it.
        if(ad!=null){
            setDataTop();
            setDataMiddle();
            setDataBottom();
        }
        
    }
    
   
    //===============界面初始化方法begin==================
    private LinearLayout initBottomView() {
        LinearLayout bv = new LinearLayout(getContext());
        bv.setBackgroundColor(Color.parseColor("#FF6067b0"));
        bv.setGravity(Gravity.CENTER);
        bv.setOrientation(LinearLayout.HORIZONTAL);

        // FILL_PARENT width with weight 1 splits the bar into two equal halves, one per button.
        LinearLayout.LayoutParams lpBtn = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, 1);
        lpBtn.setMargins(3, 6, 3, 6);

        btnCancel = initBtnCancel();
        bv.addView(btnCancel, lpBtn);

        btnDownload = initBtnDownload();
        bv.addView(btnDownload, lpBtn);

        return bv;
    }
    
    
    private Button initBtnCancel() {
        Button n = new Button(getContext());

        n.setBackgroundDrawable(DrawableSelector.createSelector());
        n.setTextColor(Color.WHITE);

        n.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        n.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);

        n.setMaxLines(1);

        n.setText(" 取消 ");

        return n;
    }
    
    private Button initBtnDownload() {
        Button n = new Button(getContext());
        
        n.setBackgroundDrawable(DrawableSelector.createSelector());
        n.setTextColor(Color.WHITE);

        n.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        n.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);

        n.setMaxLines(1);

        n.setText("免费下载");

        return n;
    }
    
    private ImageView initIvIcon() {
        ImageView v = new ImageView(getContext());
        
        v.setAdjustViewBounds(true);
        v.setScaleType(ScaleType.CENTER_CROP);
        
        return v;
    }
    private PScrollView initMiddle() {
        PScrollView n = new PScrollView(getContext());
        n.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
        n.setBackgroundColor(Color.WHITE);

        int padding = 5;
        n.setPadding(padding, padding, padding, padding);

        LinearLayout middle = new LinearLayout(getContext());
        middle.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
        middle.setOrientation(LinearLayout.VERTICAL);

        middle.setGravity(Gravity.CENTER);
        txtDescription = initTxtDescription();
        LinearLayout.LayoutParams lpTxtDes = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        middle.addView(txtDescription, lpTxtDes);

        viewPager = new ViewPager(getContext());

        // Fixed size of 160x240 dip, converted to pixels in the constructor.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(VIEW_PAGER_WIDTH, VIEW_PAGER_HEIGHT);
        viewPager.setLayoutParams(lp);
        viewPager.setFocusable(true);

        middle.addView(viewPager);

        viewPoint = initViewPoint();
        middle.addView(viewPoint, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

        n.addView(middle, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

        return n;

    }
    
    private LinearLayout initMiddleView() {
        
        LinearLayout lv=new LinearLayout(getContext());
        lv.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
        return lv;

    }
    
    
    
    private RelativeLayout initTopView() {
        RelativeLayout r = new RelativeLayout(getContext());
        r.setBackgroundColor(Color.parseColor("#FF6067b0"));
        r.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

        ivIcon=initIvIcon();
        ivIcon.setId(IV_ICON_ID);
        RelativeLayout.LayoutParams lpIvLogo = new RelativeLayout.LayoutParams(ICON_WIDTH, ICON_HEIGHT);
        lpIvLogo.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        
        // Icon on the left edge, centred vertically in the header.
        lpIvLogo.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        r.addView(ivIcon, lpIvLogo);
        
        
        
        txtName = initTxtName();
        txtName.setId(TXT_NAME_ID);
        RelativeLayout.LayoutParams lpTxtName = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        // Name, provider and version stack to the right of the icon, with provider BELOW name and
        // version BELOW provider. Each referenced view needs its id set before layout.
        lpTxtName.addRule(RelativeLayout.RIGHT_OF, IV_ICON_ID);
        r.addView(txtName, lpTxtName);
        
        
        txtProvider = initTxtProvider();
        txtProvider.setId(TXT_PROVIDER_ID);
        RelativeLayout.LayoutParams lpTxtProvider = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        lpTxtProvider.addRule(RelativeLayout.RIGHT_OF, IV_ICON_ID);
        lpTxtProvider.addRule(RelativeLayout.BELOW, TXT_NAME_ID);

        r.addView(txtProvider, lpTxtProvider);
        
        
        txtVersion = initTxtVersion();
        txtVersion.setId(TXT_VERSION_ID);
        RelativeLayout.LayoutParams lpTxtVersion = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        lpTxtVersion.addRule(RelativeLayout.RIGHT_OF, IV_ICON_ID);
        lpTxtVersion.addRule(RelativeLayout.BELOW, TXT_PROVIDER_ID);
        
        r.addView(txtVersion, lpTxtVersion);
        

        return r;
    }

    
    private TextView initTxtDescription() {
        TextView n = new TextView(getContext());
        LinearLayout.LayoutParams lparams=new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        lparams.setMargins(0, 2, 0, 2);
        n.setLayoutParams(lparams);
        n.setBackgroundColor(Color.WHITE);
        n.setTextColor(Color.BLACK);
        n.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        
        return n;
    }
    
    private TextView initTxtName() {
        TextView n = new TextView(getContext());
        LinearLayout.LayoutParams lparams=new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        lparams.setMargins(5, 2, 5, 2);
        n.setLayoutParams(lparams);
        n.setPadding(3, 0, 0, 0);
        n.setTextColor(Color.parseColor("#FFbdd573"));
        n.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        n.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);

        n.setMaxLines(1);
        return n;
    }
    
    private TextView initTxtProvider() {
        TextView n = new TextView(getContext());
        LinearLayout.LayoutParams lparams=new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        lparams.setMargins(5, 2, 5, 2);
        n.setLayoutParams(lparams);
        n.setPadding(3, 0, 0, 0);
        n.setTextColor(Color.WHITE);

        n.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        n.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);

        n.setMaxLines(1);
        return n;
    }
    
    private TextView initTxtVersion() {
        TextView n = new TextView(getContext());
        LinearLayout.LayoutParams lparams=new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        lparams.setMargins(5, 2, 5, 2);
        n.setLayoutParams(lparams);
        n.setPadding(3, 0, 0, 0);
        n.setTextColor(Color.WHITE);

        n.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        n.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);

        n.setMaxLines(1);
        return n;
    }
    
    private RelativeLayout initView() {
        RelativeLayout r = new RelativeLayout(getContext());

        RelativeLayout.LayoutParams lpTop = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        lpTop.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        topView = initTopView();
        topView.setId(TOP_VIEW_ID);
        r.addView(topView, lpTop);

        
        RelativeLayout.LayoutParams lpBottom = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        lpBottom.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bottomView = initBottomView();
        bottomView.setId(BOTTOM_VIEW_ID);
        r.addView(bottomView, lpBottom);
        
        RelativeLayout.LayoutParams lpMiddle=new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        // The middle is added last with FILL_PARENT height, and its BELOW and ABOVE rules clip it
        // to the space between header and bottom bar.
        lpMiddle.addRule(RelativeLayout.BELOW,TOP_VIEW_ID);
        lpMiddle.addRule(RelativeLayout.ABOVE,BOTTOM_VIEW_ID);
        middleView=initMiddleView();
        middleView.setId(MIDDLE_VIEW_ID);
        r.addView(middleView, lpMiddle);
        
        return r;
    }
    
    
    private LinearLayout initViewPoint() {
        LinearLayout n = new LinearLayout(getContext());

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        // A 10px top margin separates the star row from the pager.
        lp.setMargins(0, 10, 0, 0);
        n.setLayoutParams(lp);
        n.setOrientation(LinearLayout.HORIZONTAL);
        n.setGravity(Gravity.CENTER_HORIZONTAL);

        return n;
    }
    
    //===============界面初始化方法end==================
    
    private void setDataBottom() {
        
        // Listeners are attached only here, so with a null ad both buttons do nothing.
        btnDownload.setOnClickListener(new DownloadClickListener(this));
        btnCancel.setOnClickListener(new CancelClickListener(this));

    }
    
    /**
     * 中间部分的数据
     */
    private void setDataMiddle() {

        // Four leading spaces act as a first-line indent.
        txtDescription.setText("    "+taskAd.getDescription());

        setDataViewPager();

        setDataViewPoint();

    }
    
    /**
     * 设置顶部分的数据
     * 
     */
    private void setDataTop() {
        
        // The icon path is derived from the ad id for both sources.
        String localThumbPath=AdFilePaths.getIconPath(getContext(), taskAd.getId());
        // Source 1 expects the icon already on disk: it is decoded once, scaled and cached in
        // ImageLoader under its path. Source 0 passes the view, size, path, thumb URL and a
        // callback to ImageLoader.load. Any other value leaves the icon and both info lines unset.
        if(taskAd.getSource()==1){
            
            Bitmap iconBitmap=ImageLoader.get(localThumbPath);
            if(iconBitmap==null){

                Bitmap decodedBitmap = BitmapFactory.decodeFile(localThumbPath);

                if(decodedBitmap!=null){
                    int targetWidth=ICON_WIDTH;
                    int targetHeight=ICON_HEIGHT;
                    int w = decodedBitmap.getWidth();
                    int h = decodedBitmap.getHeight();
                    
                    
                    // Scales to fit inside ICON_WIDTH x ICON_HEIGHT while keeping the aspect
                    // ratio. For example, with a 96x96 target, a 200x100 bitmap has ratio 2.0, so
                    // the height becomes round(96/2) = 48, giving 96x48. A 100x200 bitmap instead
                    // gets width round(96 * 0.5) = 48.
                    float aspectRatioOld = ((float) w)/h;
                    float aspectRatioNew = ((float) targetWidth)/targetHeight;


                    if(aspectRatioOld<aspectRatioNew){
                        targetWidth=Math.round(targetHeight*aspectRatioOld);
                    }else{
                        targetHeight=Math.round(targetWidth/aspectRatioOld);
                    }

                    float sx = targetWidth * 1.0f / w;
                    float sy = targetHeight * 1.0f / h;
                    Matrix mat = new Matrix();
                    mat.setScale(sx, sy);
                    iconBitmap = Bitmap.createBitmap(decodedBitmap, 0, 0, w, h, mat, true);

                    ImageLoader.put(localThumbPath, iconBitmap);
                    //图标已是目标尺寸时返回的是同一个bitmap, 不能回收
                    if (iconBitmap != decodedBitmap) {
                        decodedBitmap.recycle();
                    }
                    
                }
                
            }
            // iconBitmap is still null if the file could not be decoded, which clears the icon.
            ivIcon.setImageBitmap(iconBitmap);
            
        }else if(taskAd.getSource()==0){
            
            //加载icon图标
            ImageLoader.load(ivIcon,ICON_WIDTH,ICON_HEIGHT,localThumbPath, taskAd.getThumbUrl(),new DetailIconCallback(this,localThumbPath));

        }
        
        // The name line shows the value returned by getIconUrl.
        txtName.setText(taskAd.getIconUrl());
        
        //下载次数由文件大小换算得出
        if(taskAd.getSource()==1){
        	
            // getShowTime is read as a size in MB, and the count shown is 100/sqrt(size), rounded
            // to one decimal. For example, "4" gives 100/2 = 50.0. parseDouble throws
            // NumberFormatException on non-numeric text, and "0" gives Infinity, which Math.round
            // clamps.
            float ins=Math.round((float) (100/Math.sqrt(Double.parseDouble(taskAd.getShowTime())))*10)/10f;
            String provider="出品:"+taskAd.getPackageName()+"  已下载:"+ins+"万次";
            txtProvider.setText(provider);
            
            String version="版本:"+taskAd.getVersion()+"  文件大小:"+taskAd.getShowTime()+"M";
            txtVersion.setText(version);

        }else if(taskAd.getSource()==0){

        	//文件大小以字节计
        	long fileSize=Long.parseLong(taskAd.getShowTime());
        	
            // Same formula after converting bytes to MB by dividing by 1,000,000. For example,
            // 25,000,000 bytes is 25 MB, giving 100/5 = 20.0. Long.parseLong throws on non-integer
            // text.
            float ins=Math.round((float) (100/Math.sqrt(fileSize*1f/1000000f))*10)/10f;
            String provider="出品:"+taskAd.getPackageName()+"  已下载:"+ins+"万次";
            txtProvider.setText(provider);
            
            String version="版本:"+taskAd.getVersion()+"  文件大小:"+FileUtil.formatSize(fileSize);
            txtVersion.setText(version);
        }
        
        

    }
    
    
    private void setDataViewPager() {
        // Screenshot URLs come from getTags. With none, the pager gets no adapter and no stars are
        // built.
        String[] screenshotUrls=taskAd.getTags();
        if(screenshotUrls==null||screenshotUrls.length==0){
        	return ;
        }
        
        int size = screenshotUrls.length;
        // One LayoutParams instance is shared by every page ImageView.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);   

        //翻页显示的图片控件
        for (int i = 0; i < size; i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setLayoutParams(layoutParams);
            imageView.setScaleType(ScaleType.CENTER_CROP);
            pagerImageViews.add(imageView);
        }
        

        // pagerImageViews is fully filled before the adapter is created and set.
        OfferPagerAdapter offerPagerAdapter = new OfferPagerAdapter(this,getContext(),taskAd);        
        
        viewPager.setAdapter(offerPagerAdapter);
        viewPager.setOnPageChangeListener(new PointPageListener(this));
        
    }


    private void setDataViewPoint() {
        com.android.common.util.LogUtils.d(tag, "setDataViewPoint()----1----------------------------");
        
        String[] screenshotUrls=taskAd.getTags();
        if(screenshotUrls==null||screenshotUrls.length==0){
            return ;
        }
        
        int size = screenshotUrls.length;
        com.android.common.util.LogUtils.d(tag, "setDataViewPoint()----2----------------------------size="+size);

        //界面切换小点图标
        for (int i = 0; i < size; i++) {
            com.android.common.util.LogUtils.d(tag, "setDataViewPoint()----3----------------------------");
            ImageView imageView = new ImageView(getContext());
            
            // Each star is POINT_WIDTH x POINT_HEIGHT pixels, with 20px of padding on each side.
            LayoutParams layoutParams = new LayoutParams(POINT_WIDTH, POINT_HEIGHT);   
            imageView.setLayoutParams(layoutParams);
            imageView.setPadding(20, 0, 20, 0);
            
            pointImageViews.add(imageView);
            
            // The first star starts on, to match page 0 shown initially; the rest start off.
            if (i == 0) {
                ((ImageView) pointImageViews.get(i)).setBackgroundResource(android.R.drawable.star_on);
            } else {
                ((ImageView) pointImageViews.get(i)).setBackgroundResource(android.R.drawable.star_off);
            }
            ((ImageView) pointImageViews.get(i)).setOnClickListener(new PointClickListener(this,i));
            viewPoint.addView((ImageView) pointImageViews.get(i));
            
        }
    }
    
    
    /**
     * Wraps the given image in a LinearLayout with 10px side padding, adding it with the given
     * width and height at weight 1.
     */
    public LinearLayout getPointLinearLayout(ImageView imageViewpoint,int width,int height){
        
        LinearLayout pointLayout=new LinearLayout(getContext());
        pointLayout.setPadding(10, 0, 10, 0);
        LinearLayout.LayoutParams lp =new LinearLayout.LayoutParams(width, height, 1);
        pointLayout.addView(imageViewpoint, lp);
        
        
        return pointLayout;
    }
    
}
