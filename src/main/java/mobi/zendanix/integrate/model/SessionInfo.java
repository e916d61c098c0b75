/*
 * Holds the account and session id a login check returned, both final and unchecked;
 * SessionInfoParser builds it.
 */
package mobi.zendanix.integrate.model;

/**
 * 登录验证的结果
 */
public class SessionInfo {
	private final String loginAccount;
	private final String sessionId;

	public SessionInfo(String loginAccount, String sessionId) {
		this.loginAccount = loginAccount;
		this.sessionId = sessionId;
	}

	public String getLoginAccount() {
		return loginAccount;
	}

	public String getSessionId() {
		return sessionId;
	}
}
