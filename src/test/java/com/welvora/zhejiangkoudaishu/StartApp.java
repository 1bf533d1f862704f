/*
 * Walks the app through its first-start screens under Robolectric and saves each one as an image.
 * next builds each screen from the Intent its predecessor recorded, so the walk follows the app's
 * own navigation. shot lays the window out at a fixed size, lets the main looper run and draws the
 * window into a bitmap. waitUntil from BackendTest holds each step until the backend's answers
 * have filled the list.
 */
package com.welvora.zhejiangkoudaishu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.welvora.zhejiangkoudaishu.ui.SplashUI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.List;

/**
 * Runs the app from its launcher against the stand-in backend, as on a first start: the start screen, the guide
 * (tapping its last page), the grade list (choosing the first grade) and the tabs. Each screen is written as a PNG
 * under target/screens/. Not a test: run it by name, `mvn test -Dtest=StartApp` (see README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends BackendTest {
    /**
     * A relative path, resolved against the process's working directory.
     */
    private final File screens = new File("target/screens");

    @Test
    public void run() throws Exception {
        screens.mkdirs();
        // setup() takes the activity through create, start and resume, so whatever the splash
        // starts on creation is recorded before next reads it.
        Activity splash = Robolectric.buildActivity(SplashUI.class).setup().get();
        shot(splash, "1-splash");

        Activity guide = next(splash);
        shot(guide, "2-guide");
        // The guide's page list is private, so it is read through reflection; tapping the last
        // page moves on from the guide.
        Field pages = guide.getClass().getDeclaredField("guideViews");
        pages.setAccessible(true);
        List<?> guideViews = (List<?>) pages.get(guide);
        ((ImageView) guideViews.get(guideViews.size() - 1)).performClick();

        final Activity grade = next(guide);
        final RecyclerView grades = grade.findViewById(R.id.recyclerView);
        // Position 1 is tapped below, so the list must hold at least two items first.
        waitUntil(() -> grades.getAdapter().getItemCount() > 1);
        shot(grade, "3-grade");
        // findViewHolderForAdapterPosition only finds rows that are laid out; the shot just above
        // has laid out the whole window.
        grades.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tvName).performClick();
        grade.findViewById(R.id.tvComplete).performClick();

        final Activity tabs = next(grade);
        final RecyclerView home = tabs.findViewById(R.id.home_rv);
        // Waits for more than three rows so the home screen is not captured half-filled.
        waitUntil(() -> home.getAdapter().getItemCount() > 3);
        shot(tabs, "4-home");
    }

    @SuppressWarnings("unchecked")
    private static Activity next(Activity from) throws Exception {
        // getNextStartedActivity takes the recorded Intent; its class is loaded by name and built
        // with that same Intent, so the next screen gets its extras.
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private void shot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // EXACTLY specs force 1080 by 1920 whatever the views ask for, so every image has the same
        // size.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        // A condition that is already true just idles the main looper once, running pending posted
        // work before the draw.
        waitUntil(() -> true);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(screens, name + ".png"))) {
            // For PNG the quality argument is ignored, because the format is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: target/screens/" + name + ".png (" + activity.getClass().getSimpleName() + ")");
    }
}
