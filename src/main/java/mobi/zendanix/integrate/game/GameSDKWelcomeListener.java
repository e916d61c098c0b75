/*
 * Passed to onWelcome; its single callback takes no arguments at all.
 */
package mobi.zendanix.integrate.game;

/**
 * 欢迎页（闪屏）结束监听
 */
public interface GameSDKWelcomeListener {

	void onWelcomeSuccess();
}
