/*
 * Three final strings with getters only, built by AlipayOrderParser from order_info, sign and
 * sign_type; nothing here joins or checks them.
 */
package mobi.zendanix.judge.model;

/**
 * 服务器签好名的支付宝订单
 */
public class AlipayOrder {
	private final String orderInfo;
	private final String sign;
	private final String signType;

	public AlipayOrder(String orderInfo, String sign, String signType) {
		this.orderInfo = orderInfo;
		this.sign = sign;
		this.signType = signType;
	}

	public String getOrderInfo() {
		return orderInfo;
	}

	public String getSign() {
		return sign;
	}

	public String getSignType() {
		return signType;
	}
}
