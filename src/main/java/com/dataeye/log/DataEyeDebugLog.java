/*
 * Debug logging driven by static flags. checkTagFile turns file logging on when a tag file exists
 * at the external storage root, and it also forces info and error output on. The logging methods
 * then write to Logcat, append timestamped lines to that same file through writeToFile, or both.
 * reportDebug instead sends the call details as an EventTracker event while reportEnabled is true.
 * File logging stays off until checkTagFile has been called.
 */
package com.dataeye.log;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * debug日志打印
 */
public final class DataEyeDebugLog {

	/**
	 * Info output to Logcat stays off until a caller sets this or checkTagFile finds the tag file.
	 */
	public static boolean infoEnabled = false;
	public static boolean errorEnabled = false;
	/**
	 * Only checkTagFile sets this flag, and it gates every file write and both self-log methods.
	 */
	private static boolean fileLogEnabled = false;
	public static boolean reportEnabled = true;

	/**
	 * The first element is appended even when it is null, while later null elements are skipped
	 * together with their separator; for example, join(",", "a", null, 3) gives "a,3".
	 */
	private static String join(String sp, Object... objArr) {
		if (objArr == null || objArr.length == 0) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		sb.append(objArr[0]);
		for (int i = 1; i < objArr.length; i++) {
			if (objArr[i] != null) {
				sb.append(sp);
				sb.append(objArr[i].toString());
			}
		}
		return sb.toString();
	}

	/**
	 * 检查LOG标志文件的存在，有就打开LOG，没有则不打开
	 */
	public static void checkTagFile() {
		// Without mounted external storage there is no place for the tag file, so file logging is
		// switched off.
		if (TextUtils.isEmpty(getStorageDir())) {
			fileLogEnabled = false;
			return;
		}

		String filepath = getStorageDir() + File.separator
				+ "AbcDEfghijklmnopqrsTuvwxYz.tag";
		File file = new File(filepath);
		// The tag file acts as the on switch and is also the file that writeToFile appends to.
		if (file.exists()) {
			fileLogEnabled = true;
			// OR keeps any flag a caller already set, so this can only turn output on, never off.
			infoEnabled = infoEnabled || fileLogEnabled;
			errorEnabled = errorEnabled || fileLogEnabled;
		} else {
			fileLogEnabled = false;
		}

	}

	/**
	 * Self logs reach Logcat only while file logging is on, unlike info, which has its own flag.
	 */
	public static void logSelf(String info) {
		if (fileLogEnabled) {
			Log.e("DESelf_Tag", info + " ");
		}
		if (fileLogEnabled) {
			writeToFile("DESelf_Tag", info + " ", null);
		}
	}

	public static void reportDebug(String clzName, String methodName, String failReason, Object... args) {
		if (reportEnabled) {
			Map<String,String> params = new HashMap<String, String>();
			params.put("clz", clzName);
			params.put("method", methodName);
			params.put("failReason", failReason);
			// The arguments become one comma-separated string, which is "" when none are given.
			params.put("args", join(",", args));
			com.dataeye.EventTracker.onEvent("_DESelf_Debug", params);
		}
	}
	
	/**
	 * Logcat always gets the tag "DCLOG", and tagName appears only in the file line.
	 */
	private static void logError(String tagName, String info, Throwable t) {
		if (errorEnabled) { 
			Log.e("DCLOG", info, t);
		}
		if (fileLogEnabled) {
			writeToFile(tagName, info, t);
		}
	}

	public static void logSelfError(String info, Throwable t) {
		if (fileLogEnabled) {
			Log.e("DESelf_Tag", info + "\n", t);
		}
		if (fileLogEnabled) {
			writeToFile("DESelf_Tag", info + "\n", t);
		}
	}

	private static String getStorageDir() {
		File sdCard = null;
		// Returns "" unless storage is mounted, and callers treat an empty result as no storage.
		String sdState = Environment.getExternalStorageState();
		if (sdState.equals(Environment.MEDIA_MOUNTED)) { // 判断sd卡是否存在
			sdCard = Environment.getExternalStorageDirectory();// 获取跟目录
		}
		if (sdCard != null) {
			return sdCard.toString();
		}
		return "";
	}

	public static void info(String info) {
		if (infoEnabled) {
			Log.i("DCLOG", info);
		}
		if (fileLogEnabled) {
			writeToFile("DCLOG", info, null);
		}
	}

	private static void writeToFile(String tagName, String info, Throwable t) {
		String tagDir = DataEyeDebugLog.getStorageDir();
		if (!TextUtils.isEmpty(tagDir)) {
			// Each entry is the timestamp, tagName and info separated by four spaces, followed by
			// the stack trace when t is non-null.
			String dateStr = new SimpleDateFormat("yyyy-MM-dd-HH-mm:ss:SSS",
					Locale.CHINA).format(new Date());
			StringBuffer errorInfo = new StringBuffer();
			errorInfo.append(dateStr).append("    ").append(tagName)
					.append("    ").append(info).append("\n");
			if (t != null) {
				final StringWriter stackTraceWriter = new StringWriter();
				final PrintWriter pw = new PrintWriter(stackTraceWriter);
				t.printStackTrace(pw);
				StringBuffer sb = stackTraceWriter.getBuffer();
				errorInfo.append("StackTrace:").append(sb).append("\n");
			}
			String filePath = tagDir + File.separator
					+ "AbcDEfghijklmnopqrsTuvwxYz.tag";
			FileWriter fw = null;
			try {
				// Passing true opens the file in append mode so earlier entries are kept, and any
				// exception from opening, writing or closing is caught and dropped.
				fw = new FileWriter(filePath, true);
				fw.write(errorInfo.toString());
				fw.close();
			} catch (Exception e) {
			} finally {
				try {
					fw.close();
				} catch (Exception e1) {
				}
			}
		}
	}

	/**
	 * Only the throwable is logged, with an empty message.
	 */
	public static void error(String tagName, Throwable t) {
		logError(tagName, "", t);
	}

	/**
	 * Debug text goes through the error path, so Logcat shows it with Log.e when errorEnabled is
	 * set, not infoEnabled.
	 */
	public static void debug(String info) {
		logError("DCLOG", info, null);
	}
}
