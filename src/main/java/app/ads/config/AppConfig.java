/*
 * Holds build-time settings read from the apkconfig resource bundle in static fields. Each getter
 * loads lazily: when its field is null or empty it calls loadConfig, which fills every field at
 * once, so later getters usually return without reloading. If the bundle or any single key is
 * missing, the catch overwrites all fields with fixed fallback values, including devMode debug.
 */
package app.ads.config;

import java.util.ResourceBundle;

/**
 * 来源于客户端静态配置文件apkconfig
 *
 */
public final class AppConfig {
	protected static String kId;
	protected static String wId;
	protected static String marketCode;
	protected static String devMode;
	protected static String orientation;
	protected static String taskTip;
	protected static String azKey;
	protected static String azSecret;
	protected static String djId;
	protected static String djKey;
	protected static String adSdkVersion;
	protected static String apkTime;

	public static boolean isRelease() {
		if (null == devMode || 0 == devMode.length()) {
			loadConfig();
		}
		// Empty devMode counts as release; the fallback devMode is debug, so a missing bundle
		// makes this return false.
		if (null == devMode || 0 == devMode.length()
				|| devMode.equals("release")) {
			return true;
		}
		return false;
	}

	public static String getWId() {
		// A key that is present but empty in the bundle leaves wId empty, so every call reloads
		// the whole bundle.
		if (null == wId || 0 == wId.length()) {
			loadConfig();
		}
		return wId;
	}

	public static String getMarketCode() {
		if (null == marketCode || 0 == marketCode.length()) {
			loadConfig();
		}
		return marketCode;
	}

	public static String getOrientation() {
		if (null == orientation || 0 == orientation.length()) {
			loadConfig();
		}
		return orientation;
	}

	public static String getTaskTip() {
		if (null == taskTip || 0 == taskTip.length()) {
			loadConfig();
		}
		return taskTip;
	}

	public static String getDjId() {
		if (null == djId || 0 == djId.length()) {
			loadConfig();
		}
		return djId;
	}

	public static String getDjKey() {
		if (null == djKey || 0 == djKey.length()) {
			loadConfig();
		}
		return djKey;
	}

	public static String getAdSdkVersion() {
		if (null == adSdkVersion || 0 == adSdkVersion.length()) {
			loadConfig();
		}
		return adSdkVersion;
	}

	public static String getApkTime() {
		if (null == apkTime || 0 == apkTime.length()) {
			loadConfig();
		}
		return apkTime;
	}

	/**
	 * 加载文件配置信息
	 */
	private static void loadConfig() {
		try {
			ResourceBundle bundle = ResourceBundle.getBundle("apkconfig");
			if (bundle != null) {
				kId = bundle.getString("k_id");
				wId = bundle.getString("w_id");
				marketCode = bundle.getString("market_code");
				devMode = bundle.getString("dev_mode");
				orientation = bundle.getString("oriention");
				taskTip = bundle.getString("taskTip");
				azKey = bundle.getString("az_key");
				azSecret = bundle.getString("az_miyao");
				djId = bundle.getString("dj_id");
				djKey = bundle.getString("dj_key");
				adSdkVersion = bundle.getString("ad_sdk");
				apkTime = bundle.getString("apk_time");
			}
		} catch (Exception e1) {
			// getBundle and getString throw MissingResourceException when the bundle or a key is
			// absent; fields assigned before that point are replaced here too, so the fields never
			// mix bundle values with fallback values.
			e1.printStackTrace();
			kId = "YOUR_K_ID";
			wId = "YOUR_W_ID";
			marketCode = "myapk";
			devMode = "debug";
			orientation = "0";
			taskTip = "完成以下一项任务，激活appName之后无限制使用，衷心感谢您的帮助";
			azKey = "YOUR_AZ_KEY";
			azSecret = "YOUR_AZ_SECRET";
			djId = "YOUR_DJ_ID";
			djKey = "YOUR_DJ_KEY";
			adSdkVersion = "2.4.0";
			apkTime = "2013-07-01 00:00:00";
		}
	}
}
