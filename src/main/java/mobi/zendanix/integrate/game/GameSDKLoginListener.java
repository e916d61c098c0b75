/*
 * Gives either the logged-in user's details or a failure code and message.
 */
package mobi.zendanix.integrate.game;

/**
 * 登录结果监听
 */
public interface GameSDKLoginListener {

	void onLoginSuccess(UserInfo userInfo);

	void onLoginFailed(int code, String message);
}
