/*
 * Runs the pay flow once as a game would: initialise the SDK, build an order from system
 * properties, open PayActivity with it and tap one way. Each printed line shows one stage: the ids
 * that applicationInit loaded, the screen's texts, then the toast and result code after the tap.
 */
package mobi.zendanix.example;

import static mobi.zendanix.TestSupport.clickForToast;
import static mobi.zendanix.TestSupport.texts;
import static mobi.zendanix.TestSupport.viewWithText;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import mobi.zendanix.integrate.game.Constants;
import mobi.zendanix.integrate.game.DefaultGameMethod;
import mobi.zendanix.judge.pay.BasePayActivity;
import mobi.zendanix.judge.pay.PayActivity;
import mobi.zendanix.judge.pay.PayInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's example: a game's part, under Robolectric (the host here). Options, with defaults:
 * -Dfee=6 -Dratio=10 -Dcoin=金币 -Dways=upmp,tenpay,alipay -Dway=alipay
 */
@RunWith(RobolectricTestRunner.class)
public class PayExample {

	@Test
	public void run() throws Exception {
		DefaultGameMethod sdk = new DefaultGameMethod();
		sdk.setGameSDKPaymentListener((code, message) -> System.out.println("pay failed: " + code + " " + message));
		// applicationInit loads the game and packet ids into Constants and sets the shared
		// instance that getInstance returns on the next line; before this call getInstance throws.
		sdk.applicationInit(RuntimeEnvironment.getApplication());
		System.out.println("game " + Constants.ZENDANIX_GAME_ID + ", packet " + Constants.ZENDANIX_PACKET_ID
				+ ", channel " + DefaultGameMethod.getInstance().getChannelLabel());

		PayInfo payInfo = new PayInfo();
		payInfo.setTotalFee(Integer.parseInt(System.getProperty("fee", "6")));
		payInfo.setRatio(Integer.parseInt(System.getProperty("ratio", "10")));
		payInfo.setCoinName(System.getProperty("coin", "金币"));
		// The activity reads both extras in onCreate; ways is comma-separated and sets the order
		// of the rows.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class)
				.putExtra(BasePayActivity.EXTRA_PAY_INFO, payInfo)
				.putExtra(BasePayActivity.EXTRA_PAY_WAYS, System.getProperty("ways", "upmp,tenpay,alipay"));
		Activity activity = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
		View screen = activity.findViewById(android.R.id.content);
		System.out.println("screen: " + texts(screen));

		String way = System.getProperty("way", "alipay");
		// Maps a way id to its row label; any id other than upmp, tenpay or wxpay falls back to
		// 支付宝.
		String name = way.equals("upmp") ? "银行卡快捷支付" : way.equals("tenpay") ? "财付通"
				: way.equals("wxpay") ? "微信支付" : "支付宝";
		// The label's parent is the clickable row; a cancelled payment, for example, prints 支付已取消
		// and result code 0 (RESULT_CANCELED).
		System.out.println("tap " + name + " -> " + clickForToast((View) viewWithText(screen, name).getParent())
				+ " (result code " + shadowOf(activity).getResultCode() + ")");
	}
}
