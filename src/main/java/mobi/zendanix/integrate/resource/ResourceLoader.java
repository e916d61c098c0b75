package mobi.zendanix.integrate.resource;

import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;

/**
 * Loads the images packed with these classes (in this package's folder), since a library jar has
 * no Android res/.
 */
public class ResourceLoader {

	/**
	 * @return the image as a drawable, or null for a null or unknown file name
	 */
	public static Drawable getDrawable(String fileName) {
		if (fileName == null) {
			return null;
		}
		// A relative name resolves against this class's package folder; a leading slash makes it
		// absolute from the classpath root.
		InputStream in = ResourceLoader.class.getResourceAsStream(fileName);
		if (in == null) {
			return null;
		}
		try {
			return Drawable.createFromStream(in, fileName);
		} finally {
			try {
				in.close();
			} catch (IOException e) {
				// nothing to do: the image was already read
			}
		}
	}
}
