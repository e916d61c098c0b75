package mobi.zendanix.judge.pay;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Alipay's answer, "resultStatus={9000};memo={...};result={...}".
 */
public class PayResult {
	/**
	 * Takes the first resultStatus anywhere in the text; the braces can't hold a '}', e.g. {6001}
	 * gives 6001.
	 */
	private static final Pattern STATUS = Pattern.compile("resultStatus=\\{([^}]*)\\}");

	/** The status code, or null when the answer holds none. */
	public final String resultStatus;

	public PayResult(String rawResult) {
		Matcher matcher = STATUS.matcher(rawResult != null ? rawResult : "");
		resultStatus = matcher.find() ? matcher.group(1) : null;
	}
}
