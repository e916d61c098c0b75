package mobi.zendanix.integrate.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtil {

	/**
	 * @return the text of the asset, or "" when it can't be read
	 */
	public static String readFile(Context context, String assetName) {
		try {
			return readStream(context.getAssets().open(assetName));
		} catch (IOException e) {
			LogUtil.logException(e);
			// A missing asset gives "" rather than an exception, so callers can't tell it from an
			// empty file.
			return "";
		}
	}

	/** Reads the stream to its end as UTF-8 and closes it. */
	public static String readStream(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int count;
			while ((count = in.read(buffer)) != -1) {
				out.write(buffer, 0, count);
			}
			// Decoding only after the whole body is read keeps multibyte characters intact when a
			// buffer boundary splits them.
			return out.toString("UTF-8");
		} finally {
			in.close();
		}
	}
}
