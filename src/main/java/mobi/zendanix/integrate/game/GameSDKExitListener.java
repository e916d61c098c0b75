/*
 * Both callbacks carry a status code and a message for the game.
 */
package mobi.zendanix.integrate.game;

/**
 * 退出监听：确定退出回调onExit，取消回调onCancel
 */
public interface GameSDKExitListener {

	void onExit(int code, String message);

	void onCancel(int code, String message);
}
