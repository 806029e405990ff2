package com.example.jxky.myapplication;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import com.example.jxky.myapplication.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (not a test; run with -Dtest=Start): the API server replacement comes up, url.baseUrl
 * points at it, MainActivity is launched, and what it shows is printed and saved as
 * target/start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class Start extends AppTest {

    @Test
    public void start() throws Exception {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Forty rounds of 100 ms each: four seconds of looper time and real time, so network
        // answers arrive and get shown.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        View decor = activity.getWindow().getDecorView();
        // The bitmap matches the window. w360dp-h640dp at xxhdpi (density 3) gives at most
        // 1080×1920 pixels.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        // the tile grid's layout animation begins at the first frame, and a frame shows the tiles where
        // the frame before left them: three frames a second apart show the animation's end
        for (int frame = 0; frame < 3; frame++) {
            draw(decor, bitmap);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("MainActivity shows: " + shown(decor));
        System.out.println("Saved target/start.png");
    }

    /** Draws the window as a frame now would: Robolectric draws no frames, so their drawing time is set here. */
    private static void draw(View decor, Bitmap bitmap) throws Exception {
        Field attachInfo = View.class.getDeclaredField("mAttachInfo");
        attachInfo.setAccessible(true);
        Object info = attachInfo.get(decor);
        // mDrawingTime belongs to the attach info, which is set only while the view is attached to
        // a window.
        Field drawingTime = info.getClass().getDeclaredField("mDrawingTime");
        drawingTime.setAccessible(true);
        // Animations take their progress from the drawing time, so setting it to the looper clock
        // makes each frame show the animation at that moment.
        drawingTime.setLong(info, SystemClock.uptimeMillis());
        decor.draw(new Canvas(bitmap));
    }
}
