package mobi.zendanix.judge.pay;

import android.app.Activity;
import android.content.Intent;

/**
 * One way of paying, started by the payment screen.
 */
public interface PayMethod {

	/**
	 * Called once, before pay, with the screen's activity and order.
	 */
	void prepare(Activity activity, PayInfo payInfo);

	void pay();

	void onActivityResult(int requestCode, int resultCode, Intent data);
}
