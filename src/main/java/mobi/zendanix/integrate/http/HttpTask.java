/*
 * Splits one request across AsyncTask's steps: onPreExecute shows the optional dialog,
 * doInBackground sends the body and parses a 200 reply, and onPostExecute dismisses the dialog and
 * picks the callback. statusCode and errorMessage carry the outcome from the worker thread to the
 * main thread, and errorMessage staying null is what marks success.
 */
package mobi.zendanix.integrate.http;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

import mobi.zendanix.integrate.model.parser.JsonParser;
import mobi.zendanix.integrate.util.FileUtil;
import mobi.zendanix.integrate.util.LogUtil;

/**
 * POSTs a JSON body to a URL in the background and parses a 200 answer; execute(url, jsonBody).
 * The dialog, when given, shows while the request runs.
 */
public class HttpTask<T> extends AsyncTask<String, Void, T> {
	/** Status passed to onFailure when the request could not be sent, read or parsed. */
	public static final int ERROR_CODE = -1;

	private final Dialog dialog;
	private final JsonParser<T> parser;
	private final HttpCallback<T> callback;

	private int statusCode;
	private String errorMessage;

	public HttpTask(Context context, Dialog dialog, JsonParser<T> parser,
			HttpCallback<T> callback) {
		this.dialog = dialog;
		this.parser = parser;
		this.callback = callback;
	}

	@Override
	protected void onPreExecute() {
		if (dialog != null) {
			dialog.show();
		}
	}

	@Override
	protected T doInBackground(String... params) {
		try {
			// params[0] is the URL and params[1] the JSON body; fewer than two params throws
			// inside the try and is reported as ERROR_CODE.
			HttpURLConnection connection = (HttpURLConnection) new URL(params[0]).openConnection();
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
			OutputStream out = connection.getOutputStream();
			out.write(params[1].getBytes("UTF-8"));
			out.close();

			statusCode = connection.getResponseCode();
			// For statuses of 400 and above the body sits on the error stream, so that is read to
			// report the server's message.
			InputStream in = statusCode < 400 ? connection.getInputStream() : connection.getErrorStream();
			String body = FileUtil.readStream(in);
			connection.disconnect();
			if (statusCode == 200) {
				return parser.parse(new JSONObject(body));
			}
			// Any other status, even with an empty body, makes errorMessage non-null and so counts
			// as failure.
			errorMessage = body;
		} catch (Exception e) {
			LogUtil.logException(e);
			// Send, read and JSON parse failures all end here, replacing any status already read.
			statusCode = ERROR_CODE;
			errorMessage = e.toString();
		}
		return null;
	}

	@Override
	protected void onPostExecute(T result) {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		// A 200 whose parser returned null still counts as success.
		if (errorMessage == null) {
			callback.onSuccess(result);
		} else {
			callback.onFailure(statusCode, errorMessage);
		}
	}
}
