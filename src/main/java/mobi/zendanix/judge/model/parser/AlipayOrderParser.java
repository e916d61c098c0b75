/*
 * Reads order_info, sign and sign_type into an AlipayOrder; all three are required, since a
 * missing one throws JSONException before anything is built.
 */
package mobi.zendanix.judge.model.parser;

import org.json.JSONException;
import org.json.JSONObject;

import mobi.zendanix.integrate.model.parser.JsonParser;
import mobi.zendanix.judge.model.AlipayOrder;

public class AlipayOrderParser implements JsonParser<AlipayOrder> {

	@Override
	public AlipayOrder parse(JSONObject json) throws JSONException {
		return new AlipayOrder(json.getString("order_info"), json.getString("sign"),
				json.getString("sign_type"));
	}
}
