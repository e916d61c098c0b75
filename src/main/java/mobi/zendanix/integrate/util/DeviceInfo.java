/*
 * The getters never return null, since the constructor swaps any null argument for "", so string
 * calls on them need no null check.
 */
package mobi.zendanix.integrate.util;

/**
 * 设备标识；取不到的值为""
 */
public class DeviceInfo {
	private final String imsi;
	private final String imei;
	private final String mac;

	public DeviceInfo(String imsi, String imei, String mac) {
		this.imsi = imsi != null ? imsi : "";
		this.imei = imei != null ? imei : "";
		this.mac = mac != null ? mac : "";
	}

	public String getImsi() {
		return imsi;
	}

	public String getImei() {
		return imei;
	}

	public String getMac() {
		return mac;
	}
}
