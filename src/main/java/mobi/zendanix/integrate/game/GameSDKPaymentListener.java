/*
 * Only failure is reported here, as a code and a message.
 */
package mobi.zendanix.integrate.game;

/**
 * 支付结果监听
 */
public interface GameSDKPaymentListener {

	void onPayFailed(int code, String message);
}
