/*
 * Exercises PayActivity under Robolectric: what its screen shows for an order, the contact links,
 * each pay way's outcome as toast and result code, PayResult's status parsing and PayInfo's JSON.
 * start builds the order (ratio 10, 金币, cp1) and launches the activity with a ways string; wayRow
 * finds a way's clickable row as the parent of its label. PayTask's result status is set per test
 * and put back after each one.
 */
package mobi.zendanix.judge.pay;

import static mobi.zendanix.TestSupport.clickForToast;
import static mobi.zendanix.TestSupport.texts;
import static mobi.zendanix.TestSupport.viewWithText;
import static mobi.zendanix.TestSupport.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.alipay.sdk.app.PayTask;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PayActivityTest {

	@After
	public void unpaidAgain() {
		// 6001 leads to the cancelled outcome, as the unpaid test shows, so each test starts
		// unpaid unless it sets 9000.
		PayTask.setResultStatus("6001");
	}

	/**
	 * The fee is in yuan: fee 6 with ratio 10 shows 数量：60 and ￥6.00.
	 */
	private static PayActivity start(int fee, String ways) {
		PayInfo payInfo = new PayInfo();
		payInfo.setTotalFee(fee);
		payInfo.setRatio(10);
		payInfo.setCoinName("金币");
		payInfo.setCpOrderId("cp1");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class)
				.putExtra(BasePayActivity.EXTRA_PAY_INFO, payInfo)
				.putExtra(BasePayActivity.EXTRA_PAY_WAYS, ways);
		return Robolectric.buildActivity(PayActivity.class, intent).setup().get();
	}

	private static View wayRow(PayActivity activity, String name) {
		// Each way's label sits inside a row view, and the row, not the label, takes the click.
		return (View) viewWithText(activity.rootLayout, name).getParent();
	}

	@Test
	public void screenShowsTheOrderTheSupportAndTheWays() {
		// A null ways string gives the default list, shown as three rows in the order asserted
		// below.
		PayActivity activity = start(6, null);
		List<String> texts = texts(activity.rootLayout);
		// The header shows the coin name, the rate 1元=10金币, 6 × 10 = 60 coins and ￥6.00, plus the
		// QQ and phone contacts.
		assertTrue(texts.toString(), texts.containsAll(
				Arrays.asList("金币", "1元=10金币", "数量：60", "￥6.00", "800000000", "4000000000")));
		// Every text after 支付方式 is a way label, so this sublist is exactly the rows, in order.
		assertEquals(Arrays.asList("银行卡快捷支付", "财付通", "支付宝"),
				texts.subList(texts.indexOf("支付方式") + 1, texts.size()));
		List<ImageView> icons = views(activity.rootLayout, ImageView.class);
		// Three icons, one per default row, each loaded with a positive intrinsic width.
		assertEquals(3, icons.size());
		for (ImageView icon : icons) {
			Drawable drawable = icon.getDrawable();
			assertTrue(drawable != null && drawable.getIntrinsicWidth() > 0);
		}

		// A given ways string decides both which rows appear and their order.
		texts = texts(start(6, "wxpay,alipay").rootLayout);
		assertEquals(Arrays.asList("微信支付", "支付宝"), texts.subList(texts.indexOf("支付方式") + 1, texts.size()));
	}

	@Test
	public void contactsOpenQqChatAndTheDialer() {
		PayActivity activity = start(6, null);
		// The contact texts themselves are clickable and start the QQ chat and dial intents that
		// ContactUtil builds.
		viewWithText(activity.rootLayout, "800000000").performClick();
		Intent qq = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, qq.getAction());
		assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=800000000", qq.getDataString());
		viewWithText(activity.rootLayout, "4000000000").performClick();
		Intent dial = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:4000000000", dial.getDataString());
	}

	@Test
	public void alipayPostsTheOrderAndEndsCancelledWhenUnpaid() throws Exception {
		PayActivity activity = start(6, null);
		View row = wayRow(activity, "支付宝");
		assertEquals("支付已取消", clickForToast(row));
		// After one tap both rows checked are unclickable, so a second payment cannot start from
		// this screen.
		assertFalse(row.isClickable());
		assertFalse(wayRow(activity, "财付通").isClickable());
		// The order is fetched while a PayProgressDialog shows.
		assertTrue(ShadowDialog.getLatestDialog() instanceof PayProgressDialog);
		assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
		// The order string handed to PayTask quotes each value and ends with the server's sign and
		// sign_type RSA2.
		String order = PayTask.getLastOrderInfo();
		assertTrue(order, order.contains("payway=\"alipay\"") && order.contains("total_fee=\"6\"")
				&& order.contains("subject=\"金币\"") && order.contains("&sign=\"")
				&& order.endsWith("&sign_type=\"RSA2\""));

		// After a payment, a tap on the root layout shows 支付结束，手动退出 and finishes the activity.
		assertEquals("支付结束，手动退出", clickForToast(activity.rootLayout));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void alipayPaidEndsFinished() throws Exception {
		// 9000 is the status that ends in 支付完成 and RESULT_OK.
		PayTask.setResultStatus("9000");
		PayActivity activity = start(6, "alipay");
		assertEquals("支付完成", clickForToast(wayRow(activity, "支付宝")));
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
	}

	@Test
	public void refusedOrderShowsTheServersMessage() throws Exception {
		// The server refuses a zero fee, and its message appears unchanged as the toast.
		PayActivity activity = start(0, "alipay");
		assertEquals("total_fee must be positive", clickForToast(wayRow(activity, "支付宝")));
	}

	@Test
	public void waysWithoutAPaymentClassFail() throws Exception {
		// upmp and wxpay have rows but no payment class; with two ways offered, the screen stays
		// open after the failure.
		PayActivity activity = start(6, "upmp,wxpay");
		assertEquals("暂不支持该支付方式", clickForToast(wayRow(activity, "银行卡快捷支付")));
		assertEquals(Activity.RESULT_FIRST_USER, shadowOf(activity).getResultCode());
		assertFalse(activity.isFinishing());

		// With wxpay as the only way, the same failure also finishes the activity.
		activity = start(6, "wxpay");
		assertEquals("暂不支持该支付方式", clickForToast(wayRow(activity, "微信支付")));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void payResultReadsTheStatus() {
		// The status is found anywhere in the answer; input without one, or null, gives null.
		assertEquals("9000", new PayResult("resultStatus={9000};memo={};result={a=\"b\"}").resultStatus);
		assertEquals("6001", new PayResult("memo={x};resultStatus={6001};result={}").resultStatus);
		assertNull(new PayResult("no status").resultStatus);
		assertNull(new PayResult(null).resultStatus);
	}

	@Test
	public void payInfoJsonCarriesItsFieldsAndLeavesOutNullOnes() throws Exception {
		PayInfo payInfo = new PayInfo();
		payInfo.setPayWay("alipay");
		payInfo.setTotalFee(6);
		payInfo.setRatio(10);
		payInfo.setCoinName("金币");
		payInfo.setGameName("never sent");
		// toJsonString writes the fields that are set under snake_case keys, omits null ones and
		// never writes game_name, even when it is set.
		JSONObject base = new JSONObject(payInfo.toJsonString());
		assertEquals("alipay", base.getString("payway"));
		assertEquals(6, base.getInt("total_fee"));
		assertEquals(10, base.getInt("ratio"));
		assertEquals("金币", base.getString("coin_name"));
		assertFalse(base.has("user_id") || base.has("card_no") || base.has("game_name"));

		// toPaypalJsonString puts its argument under payway_pp.
		assertEquals("pp", new JSONObject(payInfo.toPaypalJsonString("pp")).getString("payway_pp"));

		payInfo.setCardNumber("c1");
		payInfo.setCardPassword("pw");
		// The card JSON adds card_no and card_pass to the base fields.
		JSONObject card = new JSONObject(payInfo.toCardJsonString());
		assertEquals("c1", card.getString("card_no"));
		assertEquals("pw", card.getString("card_pass"));
		assertEquals("alipay", card.getString("payway"));
	}
}
