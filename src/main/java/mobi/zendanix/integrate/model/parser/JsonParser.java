package mobi.zendanix.integrate.model.parser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns a server answer, a flat JSON object, into a model; HttpTask uses one per request.
 */
public interface JsonParser<T> {

	/**
	 * A thrown JSONException reaches the caller as onFailure with HttpTask.ERROR_CODE.
	 */
	T parse(JSONObject json) throws JSONException;
}
