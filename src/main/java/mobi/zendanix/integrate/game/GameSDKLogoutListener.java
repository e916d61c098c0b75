/*
 * Its single callback takes no arguments, so logout carries no result data.
 */
package mobi.zendanix.integrate.game;

/**
 * 登出监听
 */
public interface GameSDKLogoutListener {

	void onLogoutSuccess();
}
