/*
 * Extends the payment screen's order with three string fields, each a plain get/set pair with no
 * checks, so any of them stays null until it is set.
 */
package mobi.zendanix.integrate.game;

/**
 * 游戏发起支付时传入的订单信息：支付界面的订单信息加上渠道订单号、appId和透传参数
 */
public class PayInfo extends mobi.zendanix.judge.pay.PayInfo {
	private String channelOrderId;// 渠道订单号
	private String appId;
	private String ext;// 透传参数

	public String getChannelOrderId() {
		return channelOrderId;
	}

	public void setChannelOrderId(String channelOrderId) {
		this.channelOrderId = channelOrderId;
	}

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getExt() {
		return ext;
	}

	public void setExt(String ext) {
		this.ext = ext;
	}
}
