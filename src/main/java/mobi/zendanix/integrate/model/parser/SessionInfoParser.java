/*
 * Reads login_account and session_id into a SessionInfo; a missing key throws JSONException, which
 * HttpTask reports as ERROR_CODE.
 */
package mobi.zendanix.integrate.model.parser;

import org.json.JSONException;
import org.json.JSONObject;

import mobi.zendanix.integrate.model.SessionInfo;

public class SessionInfoParser implements JsonParser<SessionInfo> {

	@Override
	public SessionInfo parse(JSONObject json) throws JSONException {
		return new SessionInfo(json.getString("login_account"), json.getString("session_id"));
	}
}
