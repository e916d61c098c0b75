/*
 * Holds the order id from the server, fixed at construction, unchecked.
 */
package mobi.zendanix.integrate.model;

/**
 * 下单接口返回的订单
 */
public class OrderInfo {
	private final String orderId;

	public OrderInfo(String orderId) {
		this.orderId = orderId;
	}

	public String getOrderId() {
		return orderId;
	}
}
