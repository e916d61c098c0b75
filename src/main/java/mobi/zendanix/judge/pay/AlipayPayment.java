/*
 * Pays an order through the Alipay SDK in two steps: pay() posts the JSON of payInfo to the server
 * behind a progress dialog, and AlipayCallback turns the returned order into the SDK order string
 * and runs PayTask.pay on a new thread. The SDK result comes back as a Message to mHandler, which
 * reports it through payCallback. payActivity, payInfo and payCallback must be set by the
 * three-argument prepare before pay() is called.
 */
package mobi.zendanix.judge.pay;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;

import java.net.URLEncoder;

import mobi.zendanix.integrate.http.HttpCallback;
import mobi.zendanix.integrate.http.HttpTask;
import mobi.zendanix.integrate.util.LogUtil;
import mobi.zendanix.judge.model.AlipayOrder;
import mobi.zendanix.judge.model.parser.AlipayOrderParser;

public class AlipayPayment extends BasePay {
	private static final int SDK_PAY_FLAG = 1;

	/**
	 * Receives the AlipayOrder parsed by AlipayOrderParser; on a request failure the server's
	 * message is shown as a toast.
	 */
	private class AlipayCallback implements HttpCallback<AlipayOrder> {

		@Override
		public void onSuccess(AlipayOrder response) {
			startAlipay(response);
		}

		/**
		 * Only the sign is URL-encoded; it and the sign type are each wrapped in double quotes and
		 * appended to the server's order info.
		 */
		public void startAlipay(final AlipayOrder order) {
			// 订单信息，只对sign做URL编码
			final String info = order.getOrderInfo() + "&sign=" + "\"" + URLEncoder.encode(order.getSign())
					+ "\"" + "&sign_type=" + "\"" + order.getSignType() + "\"";

			LogUtil.log(info);

			try {
				Runnable payRunnable = new Runnable() {

					@Override
					public void run() {
						// 构造PayTask 对象
						PayTask alipay = new PayTask(payActivity);
						// 调用支付接口，获取支付结果
						String result = alipay.pay(info);
						// The result string goes back through mHandler, so payCallback is called
						// on the handler's thread rather than on payThread.
						Message msg = new Message();
						msg.what = SDK_PAY_FLAG;
						msg.obj = result;
						mHandler.sendMessage(msg);
					}
				};
				// 在子线程中调用支付
				Thread payThread = new Thread(payRunnable);
				payThread.start();
			} catch (Exception e) {
				LogUtil.logException(e);
				payCallback.onPayFailed(99, "支付失败！");
			}
		}

		@Override
		public void onFailure(int errorCode, String errorMessage) {
			showError(errorMessage);
		}
	}

	/**
	 * Built with no Looper argument, so it delivers on the thread that constructs this
	 * AlipayPayment.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SDK_PAY_FLAG: {
				PayResult payResult = new PayResult((String) msg.obj);
				String resultStatus = payResult.resultStatus;

				// “9000”和“8000”按支付完成处理，其余按取消处理
				if (TextUtils.equals(resultStatus, "9000")) {
					payCallback.onPayFinished();
				} else {
					if (TextUtils.equals(resultStatus, "8000")) {
						payCallback.onPayFinished();
					} else {
						// Any other status reports a cancel 300 ms later, posted on this same
						// handler.
						postDelayed(new Runnable() {

							@Override
							public void run() {
								payCallback.onPayCancelled();
							}
						}, 300);
					}
				}
				break;
			}
			// This class only sends SDK_PAY_FLAG messages here.
			default:
				payCallback.onPayFailed(99, "充值失败");
				break;
			}
		}
	};

	@Override
	public void pay() {
		String api = "https://www.gamepay.example/payment/alipay_cash";
		HttpTask<AlipayOrder> request = new HttpTask<AlipayOrder>(payActivity, new PayProgressDialog(payActivity),
				new AlipayOrderParser(), new AlipayCallback());
		request.execute(api, payInfo.toJsonString());
	}
}
