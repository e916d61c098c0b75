package mobi.zendanix;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowToast;

/** Waits on the SDK's background work and reads the views, for the tests and the example. */
public final class TestSupport {

	private TestSupport() {
	}

	/** Runs the main looper, moving its clock on, until the condition holds; fails after 10 s. */
	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// The deadline uses the wall clock, since the looper's clock is moved by hand and says
		// nothing about real time.
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			// Moving the main looper on delivers results posted from background work, such as
			// onPostExecute.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			// Sleeping lets background threads run before the next check.
			Thread.sleep(20);
		}
	}

	/** Clicks the view and returns the text of the next toast shown. */
	public static String clickForToast(View view) throws InterruptedException {
		// Counting toasts, rather than reading the latest one, keeps an earlier toast with the
		// same text from passing.
		int shown = ShadowToast.shownToastCount();
		view.performClick();
		waitFor(() -> ShadowToast.shownToastCount() > shown);
		return ShadowToast.getTextOfLatestToast();
	}

	/** Every view of that type under root, in layout order. */
	public static <T extends View> List<T> views(View root, Class<T> type) {
		List<T> found = new ArrayList<>();
		// root itself is included when it matches, ahead of its children.
		if (type.isInstance(root)) {
			found.add(type.cast(root));
		}
		if (root instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) root;
			for (int i = 0; i < group.getChildCount(); i++) {
				found.addAll(views(group.getChildAt(i), type));
			}
		}
		return found;
	}

	/** The texts under root that are not empty, in layout order. */
	public static List<String> texts(View root) {
		List<String> texts = new ArrayList<>();
		for (TextView view : views(root, TextView.class)) {
			if (view.getText().length() > 0) {
				texts.add(view.getText().toString());
			}
		}
		return texts;
	}

	public static TextView viewWithText(View root, String text) {
		for (TextView view : views(root, TextView.class)) {
			if (view.getText().toString().equals(text)) {
				return view;
			}
		}
		throw new AssertionError("no view shows " + text);
	}
}
