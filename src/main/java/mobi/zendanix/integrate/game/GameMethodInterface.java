/*
 * Declares what a game calls on a channel's SDK: forwarding of Application and Activity lifecycle
 * events, then login, pay, logout, exit, the float button, role info and the welcome screen. Every
 * method except the two string getters returns void, so results reach the game only through
 * callbacks, such as the welcome listener passed to onWelcome.
 */
package mobi.zendanix.integrate.game;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

/**
 * 游戏调用的sdk接口，每个渠道各有一个实现
 */
public interface GameMethodInterface {

	String getChannelLabel();

	String getVersion();

	void applicationInit(Context context);

	void onCreate(Activity activity);

	void onStop(Activity activity);

	void onDestroy(Activity activity);

	void onResume(Activity activity);

	void onPause(Activity activity);

	void onRestart(Activity activity);

	void onConfigurationChanged(Activity activity, Configuration newConfig);

	void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

	void onNewIntent(Activity activity, Intent intent);

	void login(Activity activity);

	void pay(Activity activity, PayInfo payInfo);

	void logout(Activity activity);

	void exit(Activity activity);

	void showFloatButton(Activity activity, boolean isShow);

	void saveRoleInfo(Activity activity, RoleInfo roleInfo);

	void onWelcome(Activity activity, GameSDKWelcomeListener gameSDKWelcomeListener);
}
