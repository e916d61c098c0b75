/*
 * Maps the reply's order_id to an OrderInfo; a missing key throws JSONException, reported as
 * ERROR_CODE.
 */
package mobi.zendanix.integrate.model.parser;

import org.json.JSONException;
import org.json.JSONObject;

import mobi.zendanix.integrate.model.OrderInfo;

public class OrderInfoParser implements JsonParser<OrderInfo> {

	@Override
	public OrderInfo parse(JSONObject json) throws JSONException {
		return new OrderInfo(json.getString("order_id"));
	}
}
