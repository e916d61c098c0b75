/*
 * Stand-in for the Alipay SDK's PayTask (a billing service that can't be had here). It takes no
 * money: every payment answers unpaid (6001, cancelled by the user) unless a test's own call to
 * setResultStatus says otherwise. Compiled for the build, left out of the packaged jar.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
	private static volatile String resultStatus = "6001";
	private static volatile String lastOrderInfo;

	/**
	 * Activity ignored; Alipay's PayTask opens its payment screen from it.
	 */
	public PayTask(Activity activity) {
	}

	/** For tests only: the status that the following payments answer. */
	public static void setResultStatus(String status) {
		resultStatus = status;
	}

	/** For tests only: the order string of the last payment. */
	public static String getLastOrderInfo() {
		return lastOrderInfo;
	}

	/** Answers in Alipay's form, resultStatus={…};memo={…};result={…}. */
	public String pay(String orderInfo) {
		lastOrderInfo = orderInfo;
		String status = resultStatus;
		boolean paid = "9000".equals(status);
		return "resultStatus={" + status + "};memo={" + (paid ? "" : "unpaid") + "};result={"
				+ (paid ? orderInfo + "&success=\"true\"" : "") + "}";
	}
}
