/*
 * Reports how a payment ended: failed with a code and message, cancelled, or finished.
 */
package mobi.zendanix.judge.pay;

public interface PayCallback {

	void onPayFailed(int errorCode, String errorMessage);

	void onPayCancelled();

	void onPayFinished();
}
