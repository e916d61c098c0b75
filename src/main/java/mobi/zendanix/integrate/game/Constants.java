package mobi.zendanix.integrate.game;

/**
 * sdk的全局配置，由data.sm、激活接口和游戏设置
 */
public class Constants {
	// 游戏ID
	public static int ZENDANIX_GAME_ID;
	// 渠道包ID
	public static int ZENDANIX_PACKET_ID;
	// 激活接口返回的设备号
	public static String DEVICE_ID = "";
	// 屏幕方向：1、2或4
	public static int SCREENT_ORIENT;
}
