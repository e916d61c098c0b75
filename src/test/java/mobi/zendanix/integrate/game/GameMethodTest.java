/*
 * Checks DefaultGameMethod through its public calls, with every listener writing one short line
 * into calls so that each test compares the sequence of callbacks. setUp clears the static
 * instance so getInstance starts unset, and overrides onOrderReady to capture the order. Tests
 * that reach the server first call applicationInit, then use waitFor, which runs the main looper
 * until the background request's result has been delivered.
 */
package mobi.zendanix.integrate.game;

import static mobi.zendanix.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mobi.zendanix.integrate.model.OrderInfo;
import mobi.zendanix.integrate.util.PreferencesUtil;
import mobi.zendanix.integrate.view.dialog.LoadingDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameMethodTest {
	/**
	 * Each listener appends one line here, e.g. "payFailed 400 获取订单失败", so assertions check both
	 * content and order.
	 */
	private final List<String> calls = new ArrayList<>();
	private Activity activity;
	private DefaultGameMethod sdk;
	/**
	 * Set by the onOrderReady override; stays null until an order arrives, which the pay test
	 * waits on.
	 */
	private OrderInfo order;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		// instance is static, so it is reset before each test; otherwise an earlier
		// applicationInit would make getInstance succeed here.
		DefaultGameMethod.instance = null;
		sdk = new DefaultGameMethod() {
			@Override
			protected void onOrderReady(Activity activity, PayInfo payInfo, OrderInfo orderInfo) {
				order = orderInfo;
			}
		};
		sdk.setGameSDKLoginListener(new GameSDKLoginListener() {
			@Override
			public void onLoginSuccess(UserInfo user) {
				calls.add("login " + user.getLoginAccount() + " " + user.getChannelLabel() + " "
						+ user.getSessionId());
			}

			@Override
			public void onLoginFailed(int code, String message) {
				calls.add("loginFailed " + code + " " + message);
			}
		});
		sdk.setGameSDKPaymentListener((code, message) -> calls.add("payFailed " + code + " " + message));
		sdk.setGameSDKLogoutListener(() -> calls.add("logout"));
		sdk.setGameSDKExitListener(new GameSDKExitListener() {
			@Override
			public void onExit(int code, String message) {
				calls.add("exit " + code);
			}

			@Override
			public void onCancel(int code, String message) {
				calls.add("cancel " + code);
			}
		});
	}

	@Test
	public void applicationInitReadsTheGameConfigAndSetsTheInstance() {
		assertThrows(IllegalArgumentException.class, DefaultGameMethod::getInstance);
		// Zeroed first, so the 1001 asserted below must come from applicationInit reading the game
		// config.
		Constants.ZENDANIX_GAME_ID = 0;
		sdk.applicationInit(activity);
		assertSame(sdk, DefaultGameMethod.getInstance());
		assertEquals(1001, Constants.ZENDANIX_GAME_ID);
		assertEquals(1, Constants.ZENDANIX_PACKET_ID);
	}

	@Test
	public void activateDeviceKeepsTheServersDeviceIdOnFirstRunAndLoadsItLater() throws Exception {
		sdk.applicationInit(activity);
		// Cleared so that the wait below ends only once activation stores a new id.
		Constants.DEVICE_ID = "";
		sdk.activateDevice(activity, "app");
		waitFor(() -> !Constants.DEVICE_ID.isEmpty());
		// A fresh id has 36 characters drawn from digits, a to f and hyphens, and is also saved
		// under device_id.
		assertTrue(Constants.DEVICE_ID.matches("[0-9a-f-]{36}"));
		assertEquals(Constants.DEVICE_ID, PreferencesUtil.getInstance(activity).getString("device_id", ""));

		// With an id already stored, activation keeps that one instead of asking the server.
		PreferencesUtil.getInstance(activity).putString("device_id", "stored");
		Constants.DEVICE_ID = "";
		sdk.activateDevice(activity, "app");
		// Nothing marks this path as done, so the test sleeps, then runs the looper once, before
		// checking that the stored id survived.
		Thread.sleep(500);
		waitFor(() -> true);
		assertEquals("stored", Constants.DEVICE_ID);
	}

	@Test
	public void verifySessionReportsTheAccountOrTheServersRefusal() throws Exception {
		sdk.applicationInit(activity);
		// An empty token comes back as 400 with "missing token", reported through onLoginFailed.
		sdk.verifySession(activity, "app", "u1", "", "sign");
		waitFor(() -> calls.size() == 1);
		assertEquals("loginFailed 400 missing token", calls.get(0));
		// No account is kept after the refusal.
		assertFalse(sdk.checkLoggedIn(null));

		sdk.verifySession(activity, "app", "u1", "token", "sign");
		// Checked right after the call, while the request is still pending.
		assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog);
		waitFor(() -> calls.size() == 2);
		// Success gives account 白包_u1 (label, underscore, u1), label 白包 and a 36-character session
		// id.
		assertTrue(calls.get(1), calls.get(1).matches("login 白包_u1 白包 [0-9a-f-]{36}"));
		assertEquals("白包_u1", sdk.getLoginAccount());
	}

	@Test
	public void payGetsAnOrderForTheLoginAccountOrReportsFailure() throws Exception {
		sdk.applicationInit(activity);
		PayInfo payInfo = new PayInfo();
		payInfo.setTotalFee(6);
		sdk.pay(activity, payInfo);
		// Without a login account the order request fails with 400 and 获取订单失败.
		waitFor(() -> calls.size() == 1);
		assertEquals("payFailed 400 获取订单失败", calls.get(0));

		sdk.setLoginAccount("白包_u1");
		sdk.pay(activity, payInfo);
		assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog);
		waitFor(() -> order != null);
		// The order id is 32 lowercase hex characters, and the dialog is gone once the result is
		// in.
		assertTrue(order.getOrderId().matches("[0-9a-f]{32}"));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		// A zero fee is refused too, and the listener gets the same text as for a missing login.
		payInfo.setTotalFee(0);
		sdk.pay(activity, payInfo);
		waitFor(() -> calls.size() == 2);
		assertEquals("payFailed 400 获取订单失败", calls.get(1));
	}

	@Test
	public void logoutTellsTheListenerAndClearsTheAccount() {
		sdk.setLoginAccount("白包_u1");
		assertTrue(sdk.checkLoggedIn(activity));
		sdk.logout(activity);
		assertEquals(Arrays.asList("logout"), calls);
		// Once logout has cleared the account, checkLoggedIn with an activity returns false and
		// shows the 未登录 toast.
		assertFalse(sdk.checkLoggedIn(activity));
		assertEquals("未登录", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void exitDialogReportsEachChoice() {
		// Three exits cover each way out of the dialog: positive gives exit 0, negative gives
		// cancel 1 and a plain cancel gives cancel 2.
		sdk.exit(activity);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		sdk.exit(activity);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		sdk.exit(activity);
		ShadowDialog.getLatestDialog().cancel();
		// Dialog cancel is delivered through the main looper, so the looper is idled before the
		// list is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList("exit 0", "cancel 1", "cancel 2"), calls);
	}

	@Test
	public void welcomeAndTheSmallRules() {
		sdk.onWelcome(activity, () -> calls.add("welcome"));
		// onWelcome calls the listener at once, without any looper run.
		assertEquals(Arrays.asList("welcome"), calls);
		// The label plus underscore is stripped only when that prefix matches; an empty label
		// keeps the account, and null gives "".
		assertEquals("u1", sdk.extractChannelUserId("白包_u1", "白包"));
		assertEquals("其他_u1", sdk.extractChannelUserId("其他_u1", "白包"));
		assertEquals("u1", sdk.extractChannelUserId("u1", ""));
		assertEquals("", sdk.extractChannelUserId(null, "白包"));
		DefaultGameMethod.setScreentOrient(2);
		// 3 is not one of the orientations 1, 2 or 4, so this call leaves 2 in place.
		DefaultGameMethod.setScreentOrient(3);
		assertEquals(2, Constants.SCREENT_ORIENT);
	}
}
