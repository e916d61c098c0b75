/*
 * setCancelable(false) blocks back-key dismissal, so whoever shows it must dismiss it, as HttpTask
 * does.
 */
package mobi.zendanix.integrate.view.dialog;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * sdk请求服务器时显示的加载框
 */
public class LoadingDialog extends ProgressDialog {

	public LoadingDialog(Activity activity) {
		super(activity);
		setMessage("加载中...");
		setCancelable(false);
	}
}
