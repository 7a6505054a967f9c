/*
 * Starts MainActivity through start(), gives background image loads time to post their results,
 * then draws the window's decor view into a bitmap and writes it out as a PNG.
 */
package elite.application.com.eventprestasi;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app in its host, Robolectric, with the server stand-in running, lets the first page
 * of events load and saves the screen as target/start.png. README: "Start the app".
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestBase {

    @Test
    public void startTheApp() throws Exception {
        MainActivity activity = start();
        // the pictures come on the image loader's own threads
        for (int i = 0; i < 20; i++) {
            // Twenty rounds of sleeping 100 ms and then idling the main looper allow about two
            // seconds. Idling alone would not wait for work running on other threads.
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View screen = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size. A width or height of zero makes
        // createBitmap throw.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        File file = new File("target/start.png");
        // The target directory must already exist, or FileOutputStream throws
        // FileNotFoundException.
        FileOutputStream out = new FileOutputStream(file);
        // PNG is lossless, so the quality value of 100 has no effect.
        picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("Saved the screen as " + file.getAbsolutePath());
    }
}
