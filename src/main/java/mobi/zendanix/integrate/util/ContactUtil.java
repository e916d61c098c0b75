/*
 * Each method appends the given number as is to a URI and starts an activity for it, so 800000000
 * gives a QQ URI ending uin=800000000.
 */
package mobi.zendanix.integrate.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 联系客服
 */
public class ContactUtil {

	/** 打开与该QQ号的聊天 */
	public static void openQQ(Context context, String qq) {
		context.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + qq)));
	}

	/** 打开拨号界面并填好号码 */
	public static void callPhone(Context context, String phone) {
		context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
	}
}
