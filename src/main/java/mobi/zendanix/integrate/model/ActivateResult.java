/*
 * Holds the device id from the activation reply, fixed at construction.
 */
package mobi.zendanix.integrate.model;

/**
 * 激活接口的结果
 */
public class ActivateResult {
	private final String deviceId;

	public ActivateResult(String deviceId) {
		this.deviceId = deviceId;
	}

	public String getDeviceId() {
		return deviceId;
	}
}
