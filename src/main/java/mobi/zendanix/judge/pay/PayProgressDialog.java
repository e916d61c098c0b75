package mobi.zendanix.judge.pay;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * Shown while a payment order is fetched.
 */
public class PayProgressDialog extends ProgressDialog {

	public PayProgressDialog(Activity activity) {
		super(activity);
		setMessage("正在提交订单...");
		// Not cancelable, so the user can't back out while the order request runs.
		setCancelable(false);
	}
}
