package mobi.zendanix.integrate.util;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

public class DeviceUtil {

	/**
	 * IMSI, IMEI and MAC; a value the platform refuses (newer Android versions refuse the first
	 * two to ordinary apps) becomes "".
	 */
	public static DeviceInfo getDeviceInfo(Context context) {
		TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		String imsi = null;
		String imei = null;
		String mac = null;
		try {
			// Each value has its own try so one refusal does not lose the others; only
			// SecurityException is caught.
			imsi = telephony.getSubscriberId();
		} catch (SecurityException e) {
			LogUtil.log("IMSI refused");
		}
		try {
			imei = telephony.getDeviceId();
		} catch (SecurityException e) {
			LogUtil.log("IMEI refused");
		}
		try {
			mac = wifi.getConnectionInfo().getMacAddress();
		} catch (SecurityException e) {
			LogUtil.log("MAC refused");
		}
		return new DeviceInfo(imsi, imei, mac);
	}
}
