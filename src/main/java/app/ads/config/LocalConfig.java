/*
 * Keeps per-device local state, such as the notification id, a generated ad user id, push records
 * and an ad id, in static fields persisted in a properties file at AdFilePaths.getNamedPath. load
 * reads the file into the fields, keeping the current value for any key the file lacks, and save
 * rewrites the whole file from the fields. The fields are shared statics, so a value changed in
 * memory reaches disk only when save runs afterward.
 */
package app.ads.config;

import android.content.Context;
import android.net.wifi.WifiManager;

import com.android.common.util.IoUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;

/**
 * 来源于本地配置文件，如notificationId
 *
 */
public final class LocalConfig {
	public static String configName = "ZZConfig";
	public static boolean loaded = false;

	public static int notificationId = 10;
	public static String adUserId = "";
	public static int clickNotificationNum = 0;

	public static String pushPackageNameMerge = "";
	public static String pushDate = "";
	public static String pushPackageName = "";
	public static String pushAppNameEn = "";

	public static String adId = "";
	public static int consoleDownload = 0;

	/**
	 * 加载本地配置文件信息
	 * 
	 * @param context
	 */
	public static void load(Context context) {
		Properties props = new Properties();
		String filePath = AdFilePaths.getNamedPath(context,
				".ZZConfig.properties");
		FileInputStream in = null;
		try {
			// 首次运行时文件还不存在, 各项取默认值并生成adUserId
			if (new File(filePath).exists()) {
				in = new FileInputStream(filePath);
				props.load(in);
			}
			// With no file props is empty, so each getProperty returns the current field value and
			// nothing changes; a non-numeric stored value throws NumberFormatException, which the
			// IOException catch does not handle.
			notificationId = Integer.parseInt(props.getProperty(
					"notificationId", String.valueOf(notificationId)));
			adUserId = props.getProperty("adUserId", adUserId);
			// An id is generated only when neither the file nor memory holds one; load never
			// writes it back, so save must follow for the same id to be found on the next run.
			if (null == adUserId || 0 == adUserId.length()) {
				String ip = "virtualIp";
				WifiManager wifiManager = (WifiManager) context
						.getSystemService(Context.WIFI_SERVICE);
				if (null != wifiManager) {
					if (wifiManager.isWifiEnabled()) {
						if (wifiManager.getWifiState() == WifiManager.WIFI_STATE_ENABLED) {
							// getIpAddress packs the address into an int, kept here as its decimal
							// digits; without enabled Wi-Fi the prefix stays virtualIp.
							ip = String.valueOf(wifiManager.getConnectionInfo()
									.getIpAddress());
						}
					}
				}
				SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");// 设置日期格式
				String date = df.format(new Date());// new Date()为获取当前系统时间
				int ran = (int) (1000 * Math.random());// random()*1000取得0-999的随机数
				// Example: no Wi-Fi and a random value of 42 give virtualIp, a dash, the 14-digit
				// timestamp, then -42.
				adUserId = "" + ip + "-" + date + "-" + ran;
			}
			clickNotificationNum = Integer.parseInt(props.getProperty("clickNotificationNum", String.valueOf(clickNotificationNum)));
			pushPackageNameMerge = props.getProperty("zzPushPackageNameMerge", pushPackageNameMerge);
			pushDate = props.getProperty("zzPushDate", pushDate);
			pushPackageName = props.getProperty("zzPushPackageName", pushPackageName);
			pushAppNameEn = props.getProperty("zzPushAppNameEn", pushAppNameEn);
			adId = props.getProperty("adId", adId);
			consoleDownload = Integer.parseInt(props.getProperty("isConsoleDownload", String.valueOf(consoleDownload)));
		} catch (IOException ex) {
		} finally {
			IoUtils.closeQuietly(in);
		}
	}

	/**
	 * 保存本地配置信息
	 * 
	 * @param context
	 */
	public static void save(Context context) {
		Properties props = new Properties();
		props.setProperty("notificationId", String.valueOf(notificationId));
		props.setProperty("adUserId", adUserId);
		props.setProperty("clickNotificationNum", String.valueOf(clickNotificationNum));
		props.setProperty("zzPushPackageNameMerge", pushPackageNameMerge);
		props.setProperty("zzPushDate", pushDate);
		props.setProperty("zzPushPackageName", pushPackageName);
		props.setProperty("zzPushAppNameEn", pushAppNameEn);
		props.setProperty("adId", adId);
		props.setProperty("isConsoleDownload", String.valueOf(consoleDownload));
		String filePath = AdFilePaths.getNamedPath(context,
				".ZZConfig.properties");
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(filePath);
			props.store(out, "");
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			IoUtils.closeQuietly(out);
		}
	}
}
