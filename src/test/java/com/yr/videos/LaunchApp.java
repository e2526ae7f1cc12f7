package com.yr.videos;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yr.videos.backend.Backend;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README): runs the app in Robolectric as its host would. It starts the backend
 * stand-in, launches the manifest's launcher activity, lets the app settle, prints the texts the
 * screen shows and writes a screenshot to target/screenshot.png. Run with
 * `mvn -B test -Dtest=LaunchApp`; the normal test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    private static Backend backend;

    /** The backend is up before the application starts, as the app's configs load at its start. */
    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.start();
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        backend.stop();
    }

    @Test
    public void launch() throws Exception {
        {
            // The launcher activity comes from the manifest, so this follows whatever class it
            // names. getLaunchIntentForPackage returns null when no activity is a launcher, and
            // the next line then throws.
            Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(launcher.getComponent().getClassName());
            // setup() runs create, start, resume and the first layout, so the decor view has a
            // size by the time it is drawn below.
            Activity activity = Robolectric.buildActivity(type, launcher).setup().get();
            // First run what is due, then give background threads real time to answer, then run
            // what they posted back. Without the sleep, replies that arrive late are missing from
            // the printout and the screenshot.
            Ui.settle(3000);
            Thread.sleep(2000);
            Ui.settle(3000);

            View screen = activity.getWindow().getDecorView();
            System.out.println("== " + activity.getClass().getName());
            printTexts(screen);
            File shot = new File("target/screenshot.png");
            // A decor view that was never laid out has width or height 0, and createBitmap throws
            // on that.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(shot)) {
                // PNG is lossless, so the quality argument has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("== screenshot: " + shot.getAbsolutePath());
        }
    }

    /** Prints the text of every visible TextView, in layout order. */
    private static void printTexts(View view) {
        // Both INVISIBLE and GONE hide the whole subtree, so the walk stops here.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Texts made only of whitespace are left out.
            if (text != null && text.toString().trim().length() > 0) System.out.println(text);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}
