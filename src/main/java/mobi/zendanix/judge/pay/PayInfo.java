package mobi.zendanix.judge.pay;

import java.io.Serializable;

import org.json.JSONObject;

import mobi.zendanix.integrate.util.LogUtil;

/**
 * Order data sent to the payment server as JSON; gameName, sessionId and revisable are never
 * written into that JSON.
 */
public class PayInfo implements Serializable {
	private String gameId;
	private String deviceId;
	private String packetId;
	private String payWay;

	private int gameServerId;
	private String cpOrderId;
	private String userId;

	private int totalFee;
	private int ratio;
	private String coinName;

	// 游戏名称
	private String gameName;
	// sessionid
	private String sessionId;
	// 是否可修改金额
	private boolean revisable;

	// 卡号
	private String cardNumber;
	// 卡密码
	private String cardPassword;

	/**
	 * 获取设备号
	 * 
	 * @return 设备号
	 */
	public String getDeviceId() {
		return deviceId;
	}

	/**
	 * 设置设备号
	 * 
	 * @param deviceId
	 *            设备号
	 */
	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	/**
	 * 获取渠道号
	 * 
	 * @return 渠道号
	 */
	public String getPacketId() {
		return packetId;
	}

	/**
	 * 设置渠道号
	 * 
	 * @param packetId
	 *            渠道号
	 */
	public void setPacketId(String packetId) {
		this.packetId = packetId;
	}

	/**
	 * 获取游戏Id
	 * 
	 * @return 游戏ID
	 */
	public String getGameId() {
		return gameId;
	}

	/**
	 * 设置游戏Id
	 * 
	 * @param gameId
	 *            游戏ID
	 */
	public void setGameId(String gameId) {
		this.gameId = gameId;
	}

	/**
	 * 获取支付方式
	 * 
	 * @return 支付方式
	 */
	public String getPayWay() {
		return payWay;
	}

	/**
	 * 设置支付方式
	 * 
	 * @param payWay
	 *            支付方式
	 */
	public void setPayWay(String payWay) {
		this.payWay = payWay;
	}

	/**
	 * 获取游戏服务器号
	 * 
	 * @return 游戏服务器号
	 */
	public int getGameServerId() {
		return gameServerId;
	}

	/**
	 * 设置游戏服务器号
	 * 
	 * @param gameServerId
	 *            游戏服务器号
	 */
	public void setGameServerId(int gameServerId) {
		this.gameServerId = gameServerId;
	}

	/**
	 * 获取CP订单号
	 * 
	 * @return CP订单号
	 */
	public String getCpOrderId() {
		return cpOrderId;
	}

	/**
	 * 设置CP订单号
	 * 
	 * @param cpOrderId
	 *            CP订单号
	 */
	public void setCpOrderId(String cpOrderId) {
		this.cpOrderId = cpOrderId;
	}

	/**
	 * 获取总消费
	 * 
	 * @return 总消费
	 */
	public int getTotalFee() {
		return totalFee;
	}

	/**
	 * 设置总消费
	 * 
	 * @param totalFee
	 *            总消费
	 */
	public void setTotalFee(int totalFee) {
		this.totalFee = totalFee;
	}

	/**
	 * 获取游戏币汇率（1元可以兑换多少游戏币）
	 * 
	 * @return 游戏币汇率（1元可以兑换多少游戏币）
	 */
	public int getRatio() {
		return ratio;
	}

	/**
	 * 设置游戏币汇率（1元可以兑换多少游戏币）
	 * 
	 * @param ratio
	 *            游戏币汇率（1元可以兑换多少游戏币）
	 */
	public void setRatio(int ratio) {
		this.ratio = ratio;
	}

	/**
	 * 获取游戏币名称
	 * 
	 * @return 游戏币名称
	 */
	public String getCoinName() {
		return coinName;
	}

	/**
	 * 设置游戏币名称
	 * 
	 * @param coinName
	 *            游戏币名称
	 */
	public void setCoinName(String coinName) {
		this.coinName = coinName;
	}

	/**
	 * 获取用户Id
	 * 
	 * @return 用户Id
	 */
	public String getUserId() {
		return userId;
	}

	/**
	 * 设置用户ID
	 * 
	 * @param userId
	 *            用户ID
	 */
	public void setUserId(String userId) {
		this.userId = userId;
	}

	/**
	 * 卡密码
	 * 
	 * @return 卡密码
	 */
	public String getCardPassword() {
		return cardPassword;
	}

	/**
	 * 设置卡密码
	 * 
	 * @param cardPassword
	 *            卡密码
	 */
	public void setCardPassword(String cardPassword) {
		this.cardPassword = cardPassword;
	}

	/**
	 * 卡号
	 * 
	 * @return 卡号
	 */
	public String getCardNumber() {
		return cardNumber;
	}

	/**
	 * 卡号
	 * 
	 * @param cardNumber
	 *            卡号
	 */
	public void setCardNumber(String cardNumber) {
		this.cardNumber = cardNumber;
	}

	/**
	 * 游戏名称
	 * 
	 * @return 游戏名称
	 */
	public String getGameName() {
		return gameName;
	}

	/**
	 * 游戏名称
	 * 
	 * @param gameName
	 *            游戏名称
	 */
	public void setGameName(String gameName) {
		this.gameName = gameName;
	}

	/**
	 * sessionid
	 * 
	 * @return sessionid
	 */
	public String getSessionId() {
		return sessionId;
	}

	/**
	 * sessionid
	 * 
	 * @param sessionId
	 *            sessionid
	 */
	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	/**
	 * 是否可修改金额
	 * 
	 * @return 是否可修改金额
	 */
	public boolean isRevisable() {
		return revisable;
	}

	/**
	 * 是否可修改金额
	 * 
	 * @param revisable
	 *            是否可修改金额
	 */
	public void setRevisable(boolean revisable) {
		this.revisable = revisable;
	}

	/**
	 * Fields shared by every request type. A null field is left out of the JSON, because
	 * JSONObject.put with a null value removes the key.
	 */
	private JSONObject buildBaseJson() {
		JSONObject payRequest = new JSONObject();

		try {
			payRequest.put("device_id", deviceId);

			payRequest.put("packet_id", packetId);
			payRequest.put("payway", payWay);

			payRequest.put("game_id", gameId);
			payRequest.put("game_server_id", gameServerId);

			payRequest.put("cp_order_id", cpOrderId);
			payRequest.put("user_id", userId);

			payRequest.put("total_fee", totalFee);
			payRequest.put("ratio", ratio);
			payRequest.put("coin_name", coinName);
		} catch (Exception e) {
			LogUtil.log("支付信息提交错误");
			e.printStackTrace();
		}

		return payRequest;
	}

	public String toJsonString() {
		return buildBaseJson().toString();
	}

	/**
	 * The base fields plus payway_pp.
	 */
	public String toPaypalJsonString(String payWayPay) {
		JSONObject payRequest = buildBaseJson();

		try {
			payRequest.put("payway_pp", payWayPay);
		} catch (Exception e) {
			LogUtil.log("支付信息提交错误");
			e.printStackTrace();
		}

		return payRequest.toString();
	}

	/**
	 * The base fields plus the card number and password.
	 */
	public String toCardJsonString() {
		JSONObject payRequest = buildBaseJson();

		try {
			payRequest.put("card_no", cardNumber);
			payRequest.put("card_pass", cardPassword);
		} catch (Exception e) {
			LogUtil.log("支付信息提交错误");
			e.printStackTrace();
		}

		return payRequest.toString();
	}
}
