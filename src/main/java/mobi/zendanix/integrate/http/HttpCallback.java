package mobi.zendanix.integrate.http;

/**
 * Result of one HttpTask, delivered on the main thread.
 */
public interface HttpCallback<T> {

	/**
	 * Called only for a 200 answer the parser accepted.
	 */
	void onSuccess(T response);

	/**
	 * @param statusCode the HTTP status, or HttpTask.ERROR_CODE when the request or its parsing failed
	 */
	void onFailure(int statusCode, String message);
}
