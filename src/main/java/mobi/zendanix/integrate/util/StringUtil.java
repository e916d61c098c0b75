/*
 * isEmpty treats null and the zero-length string alike; whitespace counts as text.
 */
package mobi.zendanix.integrate.util;

public class StringUtil {

	public static boolean isEmpty(String text) {
		return text == null || text.length() == 0;
	}
}
