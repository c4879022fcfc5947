/*
 * Home screen view that inflates the main layout by resource name, wires four clickable tiles to
 * their own listeners, and places an ad banner when an ad id is configured. onCreate branches on
 * the launching intent: with a viewClassName extra it starts the offer manager and a possible
 * forced upgrade, and without one it hands off to the ad settings launcher. Reader settings are
 * loaded and saved alongside the base config, and every tile label is converted through
 * ReaderSettings on each resume. The back key opens an exit prompt instead of leaving directly.
 */
package org.jalrovo.baike.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ads.AdSettingLauncher;
import app.ad.api.AdManager;
import app.ads.config.AppConfig;
import app.ads.config.ServerConfig;
import app.offer.ui.OfferLauncher;
import app.offer.ui.OfferScoreManager;
import app.ads.core.view.BaseLinearLayout;

import com.android.common.android.util.ResUtil;
import com.android.common.upgrade.ApkUpgrader;
import com.android.common.util.LogUtils;
import com.nd.dianjin.AdBanner;
import com.nd.dianjin.DianJinPlatform;

public class MainView  extends BaseLinearLayout{
	private static final String tag = MainView.class.getSimpleName();
	private RelativeLayout mainRelativeLayoutKsyd;
	private Button mainBtnKsyd;
	private View.OnClickListener onClickListenerKsyd;
	private TextView mainTxtKsyd;
	private RelativeLayout mainRelativeLayoutQhjf;
	private RelativeLayout mainRelativeLayoutJxyd;
	private Button mainBtnJxyd;
	private TextView mainTxtJxyd;
	private Button mainBtnQhjf;
	private TextView mainTxtQhjf;
	private RelativeLayout m_ad_relative_layout;
	private RelativeLayout mainRelativeLayoutWsgd;
	private Button mainBtnWsgd;
	private TextView mainTxtWsgd;
	private View contentView;
	private TextView headerTitle;
	
	public MainView(Activity context, Intent intent) {
		super(context, intent);
		LogUtils.d(tag, "MainView()------------------------------------------------");
	}

	/**
	 * Reads onClickListenerKsyd, so onCreate must assign it before calling this; a null listener
	 * would leave the tile clickable but with no action.
	 */
	private void initViewKsyd(){
		mainRelativeLayoutKsyd = (RelativeLayout)contentView.findViewById(ResUtil.getId(getContext(),"mainRelativeLayoutKsyd"));
		mainBtnKsyd = (Button)contentView.findViewById(ResUtil.getId(getContext(),"mainBtnKsyd"));
		mainTxtKsyd = (TextView)contentView.findViewById(ResUtil.getId(getContext(), "mainTxtKsyd"));
		// Only the container takes clicks; the button and text inside are made non-clickable, so a
		// tap anywhere on the tile reaches the container's listener.
		if(mainRelativeLayoutKsyd != null){
			mainRelativeLayoutKsyd.setClickable(true);
			mainRelativeLayoutKsyd.setOnClickListener(onClickListenerKsyd);
		}
		if(mainBtnKsyd != null){
			mainBtnKsyd.setClickable(false);
		}
		if(mainTxtKsyd != null){
			mainTxtKsyd.setClickable(false);
		}
	}
	
	/**
	 * Opens the offer list first and passes it a MainViewCategoryLauncher that holds this view.
	 */
	public void startReader(){ 
		OfferLauncher.launchOfferList(getActivity(), new MainViewCategoryLauncher(this));
	}
	
	/**
	 * Same pattern as the first tile, with an ArticleButtonListener on the container.
	 */
	public void initViewJxyd(){
		mainRelativeLayoutJxyd = (RelativeLayout)contentView.findViewById(ResUtil.getId(getContext(),"mainRelativeLayoutJxyd"));
		mainBtnJxyd = (Button)contentView.findViewById(ResUtil.getId(getContext(),"mainBtnJxyd"));
		mainTxtJxyd = (TextView)contentView.findViewById(ResUtil.getId(getContext(), "mainTxtJxyd"));
		if(mainRelativeLayoutJxyd != null){
			mainRelativeLayoutJxyd.setClickable(true);
			mainRelativeLayoutJxyd.setOnClickListener(new ArticleButtonListener(this));
		}
		if(mainBtnJxyd != null){
			mainBtnJxyd.setClickable(false);
		}
		if(mainTxtJxyd!= null){
			mainTxtJxyd.setClickable(false);
		}
	}
	
	/**
	 * Same pattern, with a FontChangeListener on the container.
	 */
	public void initViewQhjf(){
		mainRelativeLayoutQhjf = (RelativeLayout)contentView.findViewById(ResUtil.getId(getContext(),"mainRelativeLayoutQhjf"));
		mainBtnQhjf = (Button)contentView.findViewById(ResUtil.getId(getContext(),"mainBtnQhjf"));
		mainTxtQhjf = (TextView)contentView.findViewById(ResUtil.getId(getContext(), "mainTxtQhjf"));
		if(mainRelativeLayoutQhjf != null){
			mainRelativeLayoutQhjf.setClickable(true);
			mainRelativeLayoutQhjf.setOnClickListener(new FontChangeListener(this));
		}
		if(mainBtnQhjf != null){
			mainBtnQhjf.setClickable(false);
		}
		if(mainTxtQhjf != null){
			mainTxtQhjf.setClickable(false);
		}
	}
	/**
	 * Same pattern, with a RecommendClickListener on the container.
	 */
	public void initViewWsgd(){
		mainRelativeLayoutWsgd = (RelativeLayout)contentView.findViewById(ResUtil.getId(getContext(),"mainRelativeLayoutWsgd"));
		mainBtnWsgd = (Button)contentView.findViewById(ResUtil.getId(getContext(),"mainBtnWsgd"));
		mainTxtWsgd = (TextView)contentView.findViewById(ResUtil.getId(getContext(), "mainTxtWsgd"));
		//设置图标和点击事件
		if(mainRelativeLayoutWsgd != null){
			mainRelativeLayoutWsgd.setClickable(true);
			mainRelativeLayoutWsgd.setOnClickListener(new RecommendClickListener(this));
		}
		if(mainBtnWsgd != null){
			mainBtnWsgd.setClickable(false);
		}
		if(mainTxtWsgd != null){
			mainTxtWsgd.setClickable(false);
		}
	}
	
	/**
	 * Extends the base config load with ReaderSettings, which the text conversion in refreshFont
	 * reads.
	 */
	public void loadConfig() {
		super.loadConfig();
		ReaderSettings.loadSettings(getContext());
	}
	
	public void onCreate(){
		super.onCreate();
        setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT)); 
        setOrientation(LinearLayout.VERTICAL); 
        LayoutInflater inflater = LayoutInflater.from(getContext());
        contentView = inflater.inflate(ResUtil.getLayout(getContext(),"main"), null);
		addView(contentView,new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT));
		// A non-empty viewClassName extra selects the first branch; a missing intent, a missing
		// extra or an empty string all fall to the else branch.
		if((getIntent() != null
				&& getIntent().getStringExtra("viewClassName") != null
				&& getIntent().getStringExtra("viewClassName").length() != 0)){
			LogUtils.d(tag, "---onCreate()--------------2--------------------------------------------------");
			if(ServerConfig.isOfferAvailable()){
				AdManager.getInstance(getActivity(), ServerConfig.getWId(getActivity()), AppConfig.getMarketCode());
				AdManager.pause(getActivity());
				AdManager.start(getActivity());
			}
			// Both conditions must hold; a forceUpgrade of 0 or less skips the upgrade even when
			// isUpgradeAvailable would return true.
			if(ServerConfig.forceUpgrade>0 && ServerConfig.isUpgradeAvailable(getActivity())){
				//强制下载
				ApkUpgrader upgrader = new ApkUpgrader(getActivity(), ServerConfig.versionCode,ServerConfig.versionName,ServerConfig.apkFilePath);
				upgrader.start();
			}
		}
		else{
			LogUtils.d(tag, "---onCreate()--------------1--------------------------------------------------");
			AdSettingLauncher.startAdSettings(getActivity());
		}
		
		// Created before initViewKsyd, which reads it, and reused below as the click listener for
		// the whole view.
		onClickListenerKsyd = new CategoryButtonListener(this);
		headerTitle = (TextView)contentView.findViewById(ResUtil.getId(getContext(), "headerTitle"));
		initViewKsyd();
		initViewJxyd();
		initViewQhjf();
		initViewWsgd();
		setOnClickListener(onClickListenerKsyd);
		m_ad_relative_layout = (RelativeLayout) contentView.findViewById(ResUtil.getId(getContext(),"m_ad_relative_layout"));
		String djId = ServerConfig.getDjId(getContext());
		// The banner and the DianJin platform are set up only for a non-empty id; Integer.parseInt
		// throws NumberFormatException if the id is not a decimal integer.
		if(djId!=null && djId.length()>0){
			Log.d(tag, "-----dj_id="+djId);
			DianJinPlatform.initialize(getActivity(), Integer.parseInt(djId),
					ServerConfig.getDjKey(getContext()));
			AdBanner banner = new AdBanner(getActivity());
			banner.setAdListener(new MainViewAdListener(this));
			// m_ad_relative_layout must exist in the main layout, otherwise this addView throws
			// NullPointerException.
			m_ad_relative_layout.addView(banner);
			if(ServerConfig.isOfferAvailable()){
				DianJinPlatform.hideDianJinFloatView(getActivity());
			}
			else{
				DianJinPlatform.showDianJinFloatView(getActivity());
			}
		}
	}
	
	/**
	 * The manager instance is obtained again before clear, and any exception from
	 * DianJinPlatform.destroy is caught and printed so it does not escape onDestroy.
	 */
	public void onDestroy(){
		AdManager.getInstance(getActivity(), ServerConfig.getWId(getContext()), AppConfig.getMarketCode());
		AdManager.clear(getContext());
		try{
			DianJinPlatform.destroy();
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Back is consumed and returns true after the exit prompt is shown; every other key goes to
	 * the base class.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		if(keyCode == KeyEvent.KEYCODE_BACK){
			alertExitActivity();
			result = true;
		}else{
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	/**
	 * Each resume asks the server for the current offer score and applies text conversion to every
	 * label again.
	 */
	public void onResume() {
		OfferScoreManager.getInstance(getContext()).fetchScoreFromServer();
		refreshFont();
	}

	/**
	 * Reader settings are saved after the base config, mirroring loadConfig.
	 */
	protected void saveConfig() {
		super.saveConfig();
		ReaderSettings.saveSettings(getContext());
	}
	
	/**
	 * Builds a confirmation with exit and stay buttons, where stay cancels the dialog. An offer
	 * wall button is added only when a DianJin id is configured, which is the same condition as
	 * the banner in onCreate.
	 */
	public void alertExitActivity(){
		ExitDialogListener exitDialogListener = new ExitDialogListener(this);
		CancelDialogListener cancelDialogListener = new CancelDialogListener(this);
		//预制button的监听事件
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("温馨提示");
		builder.setMessage("您真的要退出么？"); 
		builder.setPositiveButton("退出",   exitDialogListener)
			   //点击退出调用的函数
		       .setNegativeButton("再玩一会",   cancelDialogListener);
		String djId = ServerConfig.getDjId(getContext());
		if(djId!=null && djId.length()>0){
			builder.setNeutralButton("精品推荐",   new OfferWallDialogListener(this));
		}
		builder.create().show();
	}
	
	/**
	 * Covers every tile button and text plus the header title; a new tile needs its views added
	 * here for its text to be converted.
	 */
	public void refreshFont(){
		ReaderSettings.convertButtonText(mainBtnKsyd);
		ReaderSettings.convertTextViewText(mainTxtKsyd);
		ReaderSettings.convertButtonText(mainBtnJxyd);
		ReaderSettings.convertTextViewText(mainTxtJxyd);
		ReaderSettings.convertButtonText(mainBtnQhjf);
		ReaderSettings.convertTextViewText(mainTxtQhjf);
		ReaderSettings.convertButtonText(mainBtnWsgd);
		ReaderSettings.convertTextViewText(mainTxtWsgd);
		ReaderSettings.convertTextViewText(headerTitle);
	}
}
