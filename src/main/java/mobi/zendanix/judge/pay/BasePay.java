/*
 * Base payment method whose interface methods do nothing; subclasses override pay() and read the
 * activity, order and callback stored by the three-argument prepare.
 */
package mobi.zendanix.judge.pay;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

public class BasePay implements PayMethod {
	protected Activity payActivity;
	protected PayCallback payCallback;
	protected PayInfo payInfo;

	/**
	 * Stores nothing; only the three-argument overload below fills the fields.
	 */
	@Override
	public void prepare(Activity activity, PayInfo payInfo) {
	}

	@Override
	public void pay() {
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public void prepare(Activity activity, PayInfo payInfo,
			PayCallback payCallback) {
		this.payActivity = activity;
		this.payInfo = payInfo;
		this.payCallback = payCallback;
	}

	protected void showError(String message) {
		Toast.makeText(payActivity, message, Toast.LENGTH_SHORT).show();
	}

}
