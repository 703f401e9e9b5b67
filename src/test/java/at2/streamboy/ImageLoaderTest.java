/*
 * Checks, under Robolectric, that the image views of channel and session rows get the bitmap found
 * at a row's URL, and that they stay empty when the URL cannot be reached. A temporary PNG is the
 * image source, and it is read through its file: URL. Rows are built through the helpers
 * statically imported from ChannelActivityTest. Each check waits in real time and then idles the
 * main looper, because a result only reaches a view once the looper has run what was queued for
 * it.
 */
package at2.streamboy;

import static android.os.Looper.getMainLooper;
import static at2.streamboy.ChannelActivityTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.ServerSocket;
import java.util.function.LongSupplier;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {

	/**
	 * TemporaryFolder gives each test a fresh directory that JUnit deletes afterwards, so png()
	 * can create the same file name in every test.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** The file: URL of a 3x2 PNG. */
	private String png() throws Exception {
		File file = folder.newFile("small.png");
		// A blank RGB image is enough, because shown only checks the 3x2 size, and that size tells
		// this bitmap apart from any other drawable.
		ImageIO.write(new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB), "png", file);
		return file.toURI().toURL().toString();
	}

	/** The image view `id` of row `pos` once an image is set on it (within 5 s). */
	private static ImageView loaded(Activity a, int pos, int id) throws Exception {
		ImageView view = row(a, pos).findViewById(id);
		// Up to 100 rounds of 50 ms give the 5 s limit, and the loop ends early once a drawable is
		// set. On timeout the view is still returned, so the failure shows up in shown as a null
		// drawable.
		for (int i = 0; i < 100 && view.getDrawable() == null; i++) {
			Thread.sleep(50);
			shadowOf(getMainLooper()).idle();
		}
		return view;
	}

	/** The view shows the 3x2 PNG. */
	private static void shown(ImageView view) {
		// The cast expects a BitmapDrawable, so any other drawable type fails here with a
		// ClassCastException.
		Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
		assertEquals(3, bitmap.getWidth());
		assertEquals(2, bitmap.getHeight());
	}

	@Test
	public void channelAndSessionRowsShowTheImageAtTheirUrl() throws Exception {
		launch();
		String url = png();
		caster("alpha", url);
		session("alpha", "Early", "2016-06-20 09:00", url);
		ChannelActivity channels = channels();
		shown(loaded(channels, 0, R.id.image_channel));
		shown(loaded(channels, 0, R.id.background));
		// The third check opens the screen reached by tapping channel row 0, with the clock given
		// as 12:00 on the session's day, and looks at the background of that screen's first row.
		shown(loaded(open(tap(channels, 0), "2016-06-20 12:00"), 0, R.id.background));
	}

	@Test
	public void anUnreachableUrlLeavesTheRowAsItWas() throws Exception {
		launch();
		// Binding to port 0 lets the OS pick a free port. Closing the socket at once leaves a
		// local URL whose connection is refused rather than left hanging.
		ServerSocket socket = new ServerSocket(0);
		String url = "http://127.0.0.1:" + socket.getLocalPort() + "/x.png";
		socket.close();
		caster("alpha", url);
		View row = row(channels(), 0);
		// Counts the ImageLoader log lines that mention the URL. The loop waits, for up to 5 s,
		// until two have appeared: one for each image view of the row.
		LongSupplier tried = () -> ShadowLog.getLogsForTag("ImageLoader").stream().filter(l -> l.msg.contains(url)).count();
		// wait until both the channel image and the background have given up on the URL
		for (int i = 0; i < 100 && tried.getAsLong() < 2; i++) {
			Thread.sleep(50);
		}
		// Idles once after the wait, so any task queued by the failed loads has run before the
		// views are checked for no drawable.
		shadowOf(getMainLooper()).idle();
		assertTrue(tried.getAsLong() >= 2);
		assertNull(((ImageView) row.findViewById(R.id.image_channel)).getDrawable());
		assertNull(((ImageView) row.findViewById(R.id.background)).getDrawable());
	}
}
