/*
 * Carries three strings with plain accessors and no checks; in the tests, a channel user u1 under
 * label 白包 arrives here as account 白包_u1 with label 白包.
 */
package mobi.zendanix.integrate.game;

/**
 * 登录成功后交给游戏的用户信息
 */
public class UserInfo {
	private String loginAccount;// 登录帐号
	private String channelLabel;// 渠道名称
	private String sessionId;

	public String getLoginAccount() {
		return loginAccount;
	}

	public void setLoginAccount(String loginAccount) {
		this.loginAccount = loginAccount;
	}

	public String getChannelLabel() {
		return channelLabel;
	}

	public void setChannelLabel(String channelLabel) {
		this.channelLabel = channelLabel;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}
}
