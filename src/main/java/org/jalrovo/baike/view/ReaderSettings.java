/*
 * Process-wide reader preferences kept in static fields, with defaults set in their initializers.
 * loadSettings reads them once from a properties file at StoragePaths' config path, and
 * saveSettings writes all of them back, so the key names in the two methods must stay paired.
 * conversionMode also drives convertText, which the button and text-view helpers use to switch
 * displayed Chinese between simplified and traditional.
 */
package org.jalrovo.baike.view;

import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import com.android.common.util.ChineseConverter;
import com.android.common.util.IoUtils;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

public final class ReaderSettings {
	
	public static String PREFS_NAME = "ReaderConfig";

	/** 是否已经加载过了*/
	public static boolean settingsLoaded = false;
	/** 文本框类型 */
	public static int textViewType = 0; 
	/** 最小字体 */
	public static int fontSizeMin = 12; 
	/** 最大字体*/
	public static int fontSizeMax = 28; 
	/** 当前使用的字体大小*/
	public static int fontSize = 20; 
	/** 字体是否加粗*/
	public static boolean fontBold = false; 
	/** 字体是否斜体*/
	public static boolean fontItalic = false; 
	/** 屏幕亮度*/
	public static int brightness = 0x96; 
	/** 夜间模式下屏幕亮度*/
	public static int brightnessNight = 0x3C; 
	/** 屏幕方向*/
	public static int orientation = 2; 
	/** 阅读器背景风格索引号*/
	public static int styleBg = 0; 
	/** 阅读器进度*/
	public static int readerProgress = 0; 
	/**文本转换模式， 1转为简体，2转换为繁体*/
	public static int conversionMode = 1; 
	/** 书架排序方式*/
	public static int shelfOrderBy = 4;
	
	/** 是否检查应用程序更新*/
	public static boolean updateTip = true;

	//---------------------------------------------------------------------------------
	// Public Methods
	//---------------------------------------------------------------------------------
	
    public static String toggleConversionMode() {
    	// Any mode other than 2 counts as simplified, so 1, or an out-of-range value such as 0,
    	// becomes 2. The returned text names the direction just chosen. Nothing is persisted until
    	// saveSettings runs.
    	String ret;
    	if (conversionMode == 2) {
    		// 转换为简体
    		conversionMode = 1;
    		ret = "繁体转换为简体";
    	}
    	else {
    		// 转换为繁体
    		conversionMode = 2;
    		ret = "简体转换为繁体";
    	}
    	return ret;
    }
    
    public static String convertText(String text) {
    	// Null passes through unchanged. Mode 2 converts to traditional and every other value
    	// converts to simplified, which matches toggleConversionMode's reading of the mode.
    	String ret = text;
    	if (ret != null) {
	    	if (ReaderSettings.conversionMode == 2) {
	            ret = ChineseConverter.toTraditional(ret);
	        } else {
	            ret = ChineseConverter.toSimplified(ret);
	        }
    	}
    	return ret;
    }

	/**
	 * 加载配置文件
	 * 
	 * @param context
	 */
	public static void loadSettings(final Context context) {
		// Once settingsLoaded is true, later calls do nothing. It is set only after every key has
		// been read, so a missing file returns early through the IOException path and the next
		// call tries again.
		if (!ReaderSettings.settingsLoaded) {
			FileInputStream fis = null;
			Properties properties = new Properties();
			String configFileName = StoragePaths.getConfigPath(context, ".ReaderConfig.properties");
			try {
				fis = new FileInputStream(configFileName);
				// Each key falls back to the field's current value, so a key absent from the file
				// keeps the default. For example, a file holding only fontSize=24 changes fontSize
				// and leaves fontSizeMax at 28.
				properties.load(fis);
				// 文本框类型
				ReaderSettings.textViewType = Integer.parseInt(properties.getProperty("textViewType", String.valueOf(ReaderSettings.textViewType)));
				// 最小字体
				ReaderSettings.fontSizeMin = Integer.parseInt(properties.getProperty("fontSizeMin", String.valueOf(ReaderSettings.fontSizeMin)));
				// 最大字体
				ReaderSettings.fontSizeMax = Integer.parseInt(properties.getProperty("fontSizeMax", String.valueOf(ReaderSettings.fontSizeMax)));
				// 默认字号
				ReaderSettings.fontSize = Integer.parseInt(properties.getProperty("fontSize", String.valueOf(ReaderSettings.fontSize)));
				// 是否加粗
				ReaderSettings.fontBold = Boolean.parseBoolean(properties.getProperty("fontBold", String.valueOf(ReaderSettings.fontBold)));
				// 是否斜体
				ReaderSettings.fontItalic = Boolean.parseBoolean(properties.getProperty("fontItalic", String.valueOf(ReaderSettings.fontItalic)));
				// 屏幕亮度
				ReaderSettings.brightness = Integer.parseInt(properties.getProperty("brightness", String.valueOf(ReaderSettings.brightness)));
				// 夜间模式下屏幕亮度
				ReaderSettings.brightnessNight = Integer.parseInt(properties.getProperty("brightnessNight", String.valueOf(ReaderSettings.brightnessNight)));
				// 屏幕方向
				ReaderSettings.orientation = Integer.parseInt(properties.getProperty("orientation", String.valueOf(ReaderSettings.orientation)));
				// 阅读器背景风格索引号
				ReaderSettings.styleBg = Integer.parseInt(properties.getProperty("style_bg", String.valueOf(ReaderSettings.styleBg)));
				// 阅读器进度
				ReaderSettings.readerProgress = Integer.parseInt(properties.getProperty("reader_progress", String.valueOf(ReaderSettings.readerProgress)));
				// 保存文章转换时的参数
				ReaderSettings.conversionMode = Integer.parseInt(properties.getProperty("gbOrBig", String.valueOf(ReaderSettings.conversionMode)));
				// 书架排序方式
				ReaderSettings.shelfOrderBy = Integer.parseInt(properties.getProperty("shelfOrderBy", String.valueOf(ReaderSettings.shelfOrderBy)));
				// 是否检查应用程序更新
				ReaderSettings.updateTip = Boolean.parseBoolean(properties.getProperty("updateTip", String.valueOf(ReaderSettings.updateTip)));
				ReaderSettings.settingsLoaded = true;

			} catch (IOException e) {
				// settingsLoaded stays false here, and the finally block still runs and closes the
				// stream.
				return;
			} finally {
				IoUtils.closeQuietly(fis);
			}
		}
	}
	
	/**
	 * 转换Button文本，并设置回去
	 * @param button
	 */
	public static void convertButtonText(Button button) {
    	// A null button is ignored. Otherwise its label is replaced by the converted text under
    	// the current conversionMode.
    	if (button != null) {
    		String text = button.getText().toString();
    		text = convertText(text);
    		button.setText(text);
    	}
	}
	
	public static void convertTextViewText(TextView textView) {
    	// Same conversion as convertButtonText, applied to a TextView, and null is ignored.
    	if (textView != null) {
    		String text = textView.getText().toString();
    		text = convertText(text);
    		textView.setText(text);
    	}
	}
	
	/**
	 * 保存配置文件
	 * 
	 * @param context
	 */
	public static void saveSettings(final Context context) {
		// Every field is written under the key loadSettings reads for it, including style_bg,
		// reader_progress and gbOrBig, which differ from the field names. Saving does not touch
		// settingsLoaded.
		Properties properties = new Properties();
		// 文本框类型
		properties.setProperty("textViewType", String.valueOf(ReaderSettings.textViewType));
		// 最小字体
		properties.setProperty("fontSizeMin", String.valueOf(ReaderSettings.fontSizeMin));
		// 最大字体
		properties.setProperty("fontSizeMax", String.valueOf(ReaderSettings.fontSizeMax));
		// 默认字号
		properties.setProperty("fontSize", String.valueOf(ReaderSettings.fontSize));
		// 是否加粗
		properties.setProperty("fontBold", String.valueOf(ReaderSettings.fontBold));
		// 是否斜体
		properties.setProperty("fontItalic", String.valueOf(ReaderSettings.fontItalic));

		// 屏幕亮度
		properties.setProperty("brightness", String.valueOf(ReaderSettings.brightness));
		// 夜间模式下屏幕亮度
		properties.setProperty("brightnessNight", String.valueOf(ReaderSettings.brightnessNight));
		// 屏幕方向
		properties.setProperty("orientation", String.valueOf(ReaderSettings.orientation));
		// 阅读器背景风格索引号
		properties.setProperty("style_bg", String.valueOf(ReaderSettings.styleBg));
		// 阅读器进度
		properties.setProperty("reader_progress", String.valueOf(ReaderSettings.readerProgress));
		// 保存文章转换时的参数
		properties.setProperty("gbOrBig", String.valueOf(ReaderSettings.conversionMode));
		// 书架排序方式
		properties.setProperty("shelfOrderBy", String.valueOf(ReaderSettings.shelfOrderBy));
		// 是否检查应用程序更新
		properties.setProperty("updateTip", String.valueOf(ReaderSettings.updateTip));
		String configFileName = StoragePaths.getConfigPath(context, ".ReaderConfig.properties");
		FileOutputStream fos = null;
		try {
			// Opening a FileOutputStream truncates an existing file, so each call rewrites the
			// whole set.
			fos = new FileOutputStream(configFileName);
			properties.store(fos, "");
		} catch (Exception e) {
			// A failure is only printed: the in-memory values stay as they are, and the caller
			// gets no signal.
			e.printStackTrace();
		} finally {
			IoUtils.closeQuietly(fos);
		}
	}
}
