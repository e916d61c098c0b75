package mobi.zendanix.integrate.game;

/**
 * sdk初始化监听，渠道实现按需回调
 */
public interface GameSDKInitListener {
}
