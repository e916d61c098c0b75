/*
 * Both methods pass text through String.valueOf, so a null message logs as "null"; debugMode is a
 * public static switch that callers set.
 */
package mobi.zendanix.integrate.util;

import android.util.Log;

/**
 * sdk日志：log只在调试模式输出，异常总是输出
 */
public class LogUtil {
	private static final String TAG = "zendanix";

	public static boolean debugMode = false;

	public static void log(String message) {
		if (debugMode) {
			Log.d(TAG, String.valueOf(message));
		}
	}

	public static void logException(Exception e) {
		Log.e(TAG, String.valueOf(e.getMessage()), e);
	}
}
