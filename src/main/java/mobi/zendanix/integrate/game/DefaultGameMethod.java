/*
 * Base implementation of the game SDK interface, which an overriding class extends with
 * channel-specific steps. applicationInit stores this object as the shared instance and loads the
 * game and packet ids from the data.sm JSON. onCreate then calls the init hook. Session
 * verification, device activation and order requests each post a JSON body through an HttpTask and
 * report results through the listener fields. The login account stored after a verified session is
 * shared state: order requests send it as user_id, checkLoggedIn tests it, and logout clears it.
 */
package mobi.zendanix.integrate.game;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.widget.Toast;

import mobi.zendanix.integrate.http.HttpCallback;
import mobi.zendanix.integrate.http.HttpTask;
import mobi.zendanix.integrate.model.ActivateResult;
import mobi.zendanix.integrate.model.OrderInfo;
import mobi.zendanix.integrate.model.SessionInfo;
import mobi.zendanix.integrate.model.parser.ActivateResultParser;
import mobi.zendanix.integrate.model.parser.OrderInfoParser;
import mobi.zendanix.integrate.model.parser.SessionInfoParser;
import mobi.zendanix.integrate.util.DeviceInfo;
import mobi.zendanix.integrate.util.DeviceUtil;
import mobi.zendanix.integrate.util.FileUtil;
import mobi.zendanix.integrate.util.LogUtil;
import mobi.zendanix.integrate.util.PreferencesUtil;
import mobi.zendanix.integrate.view.dialog.LoadingDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 默认的GameMethodInterface实现<br>
 * 这里的初始化方法是不执行任何操作
 */
public class DefaultGameMethod implements GameMethodInterface {

	/**
	 * Set by applicationInit, and getInstance throws until then. requestOrder, verifySession and
	 * activateDevice read the channel label through it, so applicationInit has to run before any
	 * of them.
	 */
	protected static DefaultGameMethod instance;

	protected GameSDKInitListener initListener;
	protected GameSDKPaymentListener paymentListener;
	protected GameSDKLoginListener loginListener;
	protected GameSDKLogoutListener logoutListener;
	protected GameSDKExitListener exitListener;
	protected GameSDKWelcomeListener welcomeListener;

	protected Activity activity;
	/**
	 * Static, so it is filled once by getDeviceInfo and then shared by every instance.
	 */
	protected static DeviceInfo deviceInfo;

	/**
	 * Parsed contents of data.sm. It stays null if the file never parsed.
	 */
	protected JSONObject gameConfig;
	
	private String gameName = "未命名";
	
	/**
	 * An empty value means no user is logged in. It is set from a verified session and sent as
	 * user_id with order requests.
	 */
	private String loginAccount = "";

	public String getGameName() {
		return gameName;
	}

	public void setGameName(String gameName) {
		this.gameName = gameName;
	}

	/**
	 * Throws IllegalArgumentException rather than returning null when applicationInit has not run
	 * yet.
	 */
	public static DefaultGameMethod getInstance() {
		if (instance == null) {
			throw new IllegalArgumentException(
					"You should use applicationInit(Activity activity) to initialize sdk.");
		}

		return instance;
	}

	public void setGameSDKInitListener(
			GameSDKInitListener gameSDKInitListener) {
		this.initListener = gameSDKInitListener;
	}

	public void setGameSDKLoginListener(
			GameSDKLoginListener gameSDKLoginListener) {
		this.loginListener = gameSDKLoginListener;
	}

	public void setGameSDKLogoutListener(
			GameSDKLogoutListener gameSDKLogoutListener) {
		this.logoutListener = gameSDKLogoutListener;
	}

	public void setGameSDKPaymentListener(
			GameSDKPaymentListener gameSDKPaymentListener) {
		this.paymentListener = gameSDKPaymentListener;
	}

	public void setGameSDKExitListener(GameSDKExitListener gameSDKExitListener) {
		this.exitListener = gameSDKExitListener;
	}

	/* GameMethodInterface */

	/**
	 * 获取渠道名称
	 */
	@Override
	public String getChannelLabel() {
		return "白包";
	}

	/**
	 * 获取sdk版本
	 */
	@Override
	public String getVersion() {
		return "0";
	}

	/**
	 * 读取data.sm中的游戏配置
	 */
	@Override
	public void applicationInit(Context context) {
		// Assigned before parsing, so getInstance works even when the config is malformed.
		instance = this;
		String gameDataString = FileUtil.readFile(context, "data.sm");
		LogUtil.log(gameDataString);
		try {
			gameConfig = new JSONObject(gameDataString);

			// getInt throws when the game id is missing, which skips the packet id line and leaves
			// both constants unchanged. The packet id is optional and falls back to 0.
			Constants.ZENDANIX_GAME_ID = gameConfig.getInt("ZENDANIX_GAME_ID");

			Constants.ZENDANIX_PACKET_ID = gameConfig.optInt("ZENDANIX_PACKET_ID", 0);

		} catch (JSONException e) {
			// Parse errors are only printed, so startup goes on with whatever ids the constants
			// already held.
			e.printStackTrace();
		}
	}

	/**
	 * sdk初始化
	 */
	@Override
	public void onCreate(Activity activity) {
		// Delegates to the init hook, which does nothing in this class.
		init(activity);
	}

	@Override
	public void onStop(Activity activity) {
	}

	@Override
	public void onDestroy(Activity activity) {
	}

	@Override
	public void onResume(Activity activity) {

	}

	@Override
	public void onPause(Activity activity) {

	}

	@Override
	public void onRestart(Activity activity) {

	}

	@Override
	public void onConfigurationChanged(Activity activity,
			Configuration newConfig) {

	}

	@Override
	public void onActivityResult(Activity activity, int requestCode,
			int resultCode, Intent data) {

	}

	@Override
	public void onNewIntent(Activity activity, Intent intent) {

	}

	/**
	 * 登录
	 */
	@Override
	public void login(Activity activity) {
	}

	/**
	 * 支付
	 */
	@Override
	public void pay(Activity activity, PayInfo payInfo) {
		// Payment starts by fetching a server order. The result reaches onOrderReady, which is
		// empty here.
		requestOrder(activity, payInfo);

	}

	/**
	 * 登出
	 */
	@Override
	public void logout(Activity activity) {
		// The listener is called before the account is cleared, and logoutListener must already be
		// set through its setter.
		logoutListener.onLogoutSuccess();

		clearLoginAccount();
	}

	/**
	 * 退出
	 */
	@Override
	public void exit(Activity activity) {
		// Each exit path gives exitListener its own code: 0 when the user confirms, 1 for the No
		// button, and 2 when the dialog is cancelled without a button. Any path is skipped
		// silently if no exit listener is set.
		new AlertDialog.Builder(activity)
				.setIcon(android.R.drawable.ic_dialog_alert).setTitle("退出")
				.setMessage("确定要退出游戏吗？")
				.setPositiveButton("是", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						debug("确定退出");
						if (exitListener != null) {
							exitListener.onExit(0, "exit");
						}
					}
				}).setNegativeButton("否", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						debug("退出取消");
						if (exitListener != null) {
							exitListener.onCancel(1, "cancel");
						}
					}
				}).setOnCancelListener(new DialogInterface.OnCancelListener() {

					@Override
					public void onCancel(DialogInterface dialog) {
						debug("退出取消");
						if (exitListener != null) {
							exitListener.onCancel(2, "cancel");
						}
					}
				}).show();
	}

	/**
	 * 拓展接口，不需要实现
	 */
	@Override
	public void showFloatButton(Activity activity, boolean isShow) {

	}

	/**
	 * 拓展接口，不需要实现
	 */
	@Override
	public void saveRoleInfo(Activity activity, RoleInfo roleInfo) {
	}

	/**
	 * Values other than 1, 2 or 4 are ignored and the previous orientation stays; for example, 3
	 * changes nothing.
	 */
	public static void setScreentOrient(int orientation) {
		if (orientation == 1
				|| orientation == 2
				|| orientation == 4) {
			Constants.SCREENT_ORIENT = orientation;
		}
	}

	public static void setDebug(boolean isDebug) {
		LogUtil.debugMode = isDebug;
	}

	public void debug(String text) {
		LogUtil.log(text);
	}

	protected void init(Activity activity) {

	}

	protected void onUserLogin(Activity activity, String channelUserId) {

	}

	protected void onOrderReady(Activity activity, PayInfo payInfo,
			OrderInfo orderInfo) {

	}

	/**
	 * Lazily caches the device info on the first call. Later calls return the cached value,
	 * whatever context they pass.
	 */
	protected static DeviceInfo getDeviceInfo(Context context) {
		if (deviceInfo == null) {
			deviceInfo = DeviceUtil.getDeviceInfo(context);
		}
		return deviceInfo;
	}

	/**
	 * First run means no device_id is stored in preferences. When one is stored, it is also copied
	 * into Constants.DEVICE_ID, so calling this loads the id as a side effect.
	 */
	protected boolean isFirstRun(Activity activity) {
		boolean isFirst;
		String deviceId = PreferencesUtil.getInstance(activity).getString("device_id", "");
		if (TextUtils.isEmpty(deviceId)) {
			isFirst = true;
		} else {
			isFirst = false;// 非首次运行
			Constants.DEVICE_ID = deviceId;
		}
		return isFirst;
	}

	/**
	 * Strips a prefix of channelLabel plus underscore. With userId "abc_42" and label "abc", index
	 * is 4 and the result is "42". Ids without that prefix come back unchanged, and an empty
	 * userId gives "".
	 */
	protected String extractChannelUserId(String userId, String channelLabel) {
		if (TextUtils.isEmpty(userId)) {
			return "";
		}
		if (TextUtils.isEmpty(channelLabel)) {
			return userId;
		}
		if (userId.startsWith(channelLabel + "_")) {
			int index = channelLabel.length() + 1;
			return userId.substring(index);
		} else {
			return userId;
		}
	}
	
	/**
	 * A null account is reported as empty, so callers can test it with isEmpty.
	 */
	protected String getLoginAccount() {
		return loginAccount != null ? loginAccount : "";
	}

	protected void setLoginAccount(String loginAccount) {
		this.loginAccount = loginAccount;
	}
	
	protected void clearLoginAccount() {
		setLoginAccount("");
	}
	
	/**
	 * Shows a short toast when no one is logged in, and only if an activity is given.
	 */
	protected boolean checkLoggedIn(Activity activity) {
		if (TextUtils.isEmpty(getLoginAccount())) {
			if (activity != null) {
				Toast.makeText(activity, "未登录", Toast.LENGTH_SHORT).show();
			}
			return false;
		} else {
			return true;
		}
	}

	/**
	 * On success the parsed order and the original payInfo go to onOrderReady. On failure
	 * paymentListener receives the server status code with a fixed message.
	 */
	protected void requestOrder(final Activity activity,
			final PayInfo payInfo) {
		HttpTask<OrderInfo> orderRequest = new HttpTask<OrderInfo>(
				activity, new LoadingDialog(activity), new OrderInfoParser(),
				new HttpCallback<OrderInfo>() {

					@Override
					public void onSuccess(OrderInfo info) {
						onOrderReady(activity, payInfo, info);
					}

					@Override
					public void onFailure(int statusCode, String message) {
						debug("获取订单失败");
						paymentListener.onPayFailed(statusCode, "获取订单失败");
					}
				});

		// A failed put is only printed, and the request is still sent with the fields added before
		// it.
		JSONObject object = new JSONObject();
		try {
			object.put("device_id", Constants.DEVICE_ID);
			object.put("packet_id", Constants.ZENDANIX_PACKET_ID);
			object.put("game_id", Constants.ZENDANIX_GAME_ID);
			object.put("channel_label", instance.getChannelLabel());
			object.put("channel_order_id", payInfo.getChannelOrderId());
			object.put("game_server_id", payInfo.getGameServerId());
			object.put("cp_order_id", payInfo.getCpOrderId());
			// Filled by a successful verifySession; it is empty if no one is logged in.
			object.put("user_id", getLoginAccount());// 登录帐号
			object.put("amount", payInfo.getTotalFee());
			object.put("ratio", payInfo.getRatio());
			object.put("coin_name", payInfo.getCoinName());// 虚拟货币名称
			object.put("app_id", payInfo.getAppId());
			object.put("ext", payInfo.getExt());

		} catch (Exception e) {
			e.printStackTrace();
		}

		String url = "https://api.example/api/lyzh/get_order_id";
		orderRequest.execute(url, object.toString());
	}

	/**
	 * Sends the channel credentials together with device identifiers. On success it stores the
	 * returned login account, so later orders and checkLoggedIn see the user, and then passes a
	 * UserInfo to loginListener.
	 */
	protected void verifySession(final Activity activity, String appId,
			String user_id, String token, String sign) {

		final DeviceInfo deviceInfo = getDeviceInfo(activity);
		HttpTask<SessionInfo> sessionRequest = new HttpTask<SessionInfo>(
				activity, new LoadingDialog(activity), new SessionInfoParser(),
				new HttpCallback<SessionInfo>() {

					@Override
					public void onSuccess(SessionInfo info) {
						debug("登录验证成功：LoginAccount=" + info.getLoginAccount());
						setLoginAccount(info.getLoginAccount());
						UserInfo userInfo = new UserInfo();
						userInfo.setLoginAccount(info.getLoginAccount());
						userInfo.setChannelLabel(instance.getChannelLabel());
						userInfo.setSessionId(info.getSessionId());

						loginListener.onLoginSuccess(userInfo);
					}

					@Override
					public void onFailure(int statusCode, String message) {
						debug("获取验证失败：" + statusCode + "，" + message);
						loginListener.onLoginFailed(statusCode, message);
					}
				});

		// Milliseconds since the epoch, sent as the timestamp field.
		long time = System.currentTimeMillis();

		JSONObject object = new JSONObject();
		try {
			object.put("imsi", deviceInfo.getImsi());
			object.put("imei", deviceInfo.getImei());
			object.put("mac", deviceInfo.getMac());

			object.put("app_id", appId);
			object.put("packet_id", Constants.ZENDANIX_PACKET_ID);
			object.put("game_id", Constants.ZENDANIX_GAME_ID);
			object.put("channel_label", instance.getChannelLabel());
			object.put("user_id", user_id); // 渠道用户id
			object.put("token", token);
			object.put("sign", sign);
			object.put("timestamp", time);

		} catch (Exception e) {
			e.printStackTrace();
		}

		String url = "https://api.example/api/lyzh/verify_session_id";
		sessionRequest.execute(url, object.toString());
	}

	/**
	 * Runs only when no device id is stored yet. The request is created without a loading dialog.
	 * On success the returned id is persisted, so later launches skip activation. A failure is
	 * only logged, so the next launch tries again.
	 */
	protected void activateDevice(final Activity activity, String appId) {
		if (isFirstRun(activity)) { // 激活接口

			final DeviceInfo deviceInfo = getDeviceInfo(activity);

			HttpTask<ActivateResult> initRequest = new HttpTask<ActivateResult>(
					activity, null, new ActivateResultParser(),
					new HttpCallback<ActivateResult>() {

						@Override
						public void onSuccess(ActivateResult info) {
							if (info != null) {
								Constants.DEVICE_ID = info.getDeviceId();
								PreferencesUtil.getInstance(activity).putString("device_id",
										Constants.DEVICE_ID);
								debug("激活接口成功：DEVICE_ID="
										+ Constants.DEVICE_ID);
							}
						}

						@Override
						public void onFailure(int statusCode, String message) {
							debug("激活接口失败：" + statusCode + "，" + message);
						}
					});

			JSONObject object = new JSONObject();
			try {
				object.put("imsi", deviceInfo.getImsi());
				object.put("imei", deviceInfo.getImei());
				object.put("mac", deviceInfo.getMac());

				object.put("app_id", appId);
				// This endpoint takes camelCase packageId and gameId keys, unlike the snake_case
				// packet_id and game_id used by the other requests.
				object.put("packageId", Constants.ZENDANIX_PACKET_ID);
				object.put("gameId", Constants.ZENDANIX_GAME_ID);
				object.put("channel_label", instance.getChannelLabel());

			} catch (Exception e) {
				e.printStackTrace();
			}

			String url = "https://api.example/api/lyzh/init";

			initRequest.execute(url, object.toString());
		}

	}

	/**
	 * Reports welcome success at once, with no network step, whenever a listener is given.
	 */
	@Override
	public void onWelcome(Activity activity,
			GameSDKWelcomeListener gameSDKWelcomeListener) {
		welcomeListener = gameSDKWelcomeListener;
		if(welcomeListener!=null) {
			welcomeListener.onWelcomeSuccess();
		}

	}

}
