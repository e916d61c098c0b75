/*
 * Reads device_id from the reply; a missing key throws JSONException, which HttpTask reports as
 * ERROR_CODE.
 */
package mobi.zendanix.integrate.model.parser;

import org.json.JSONException;
import org.json.JSONObject;

import mobi.zendanix.integrate.model.ActivateResult;

public class ActivateResultParser implements JsonParser<ActivateResult> {

	@Override
	public ActivateResult parse(JSONObject json) throws JSONException {
		return new ActivateResult(json.getString("device_id"));
	}
}
