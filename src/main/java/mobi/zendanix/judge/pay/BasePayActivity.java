package mobi.zendanix.judge.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

/**
 * Reads the order and the pay ways from the starting Intent, starts the chosen way and reports its
 * outcome as a toast and as this activity's result.
 */
public class BasePayActivity extends Activity implements PayCallback {
	/** The PayInfo (Serializable) to pay. */
	public static final String EXTRA_PAY_INFO = "pay_info";
	/** Comma-separated way ids, in row order; empty or absent means the default ways. */
	public static final String EXTRA_PAY_WAYS = "pay_ways";

	protected PayInfo payInfo;
	protected String supportedPayWays;
	protected String coinName;
	protected int ratio;
	protected int totalFee;

	private BasePay payMethod;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		// EXTRA_PAY_INFO is required: without it payInfo is null and the getters below throw.
		payInfo = (PayInfo) intent.getSerializableExtra(EXTRA_PAY_INFO);
		supportedPayWays = intent.getStringExtra(EXTRA_PAY_WAYS);
		coinName = payInfo.getCoinName();
		ratio = payInfo.getRatio();
		totalFee = payInfo.getTotalFee();
	}

	protected void startPay(String wayId) {
		// The way is stored before dispatch so the order that is sent carries it, e.g.
		// payway="alipay".
		payInfo.setPayWay(wayId);
		if ("alipay".equals(wayId)) {
			payMethod = new AlipayPayment();
		} else {
			// Only "alipay" has a payment class; any other id reports code 99 and stops here.
			onPayFailed(99, "暂不支持该支付方式");
			return;
		}
		payMethod.prepare(this, payInfo, this);
		payMethod.pay();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// payMethod is null until a way has started, so results that arrive earlier are ignored.
		if (payMethod != null) {
			payMethod.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onPayFailed(int errorCode, String errorMessage) {
		showOutcome(RESULT_FIRST_USER, errorMessage);
	}

	@Override
	public void onPayCancelled() {
		showOutcome(RESULT_CANCELED, "支付已取消");
	}

	@Override
	public void onPayFinished() {
		showOutcome(RESULT_OK, "支付完成");
	}

	private void showOutcome(int resultCode, String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
		// setResult does not finish the activity; the code is delivered once the activity closes.
		setResult(resultCode);
	}
}
