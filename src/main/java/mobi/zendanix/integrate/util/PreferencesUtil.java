/*
 * Wraps one private preferences file, zendanix_sdk; getInstance builds a new wrapper on every
 * call, yet all wrappers share that file.
 */
package mobi.zendanix.integrate.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * sdk自己的SharedPreferences
 */
public class PreferencesUtil {
	private final SharedPreferences preferences;

	private PreferencesUtil(Context context) {
		preferences = context.getSharedPreferences("zendanix_sdk", Context.MODE_PRIVATE);
	}

	public static PreferencesUtil getInstance(Context context) {
		return new PreferencesUtil(context);
	}

	public String getString(String key, String defValue) {
		return preferences.getString(key, defValue);
	}

	public void putString(String key, String value) {
		// apply updates memory at once and writes to disk later, so a getString right after
		// already sees the value.
		preferences.edit().putString(key, value).apply();
	}
}
