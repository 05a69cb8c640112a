package com.elvinor;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start in its host (README): launches the manifest's launcher activity with the backend stand-in
 * serving, follows the app until it waits on the user, and prints and screenshots each screen that comes to the
 * front into target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        AppDriver app = new AppDriver();
        File dir = new File("target/screens");
        dir.mkdirs();
        Activity shown = app.launch();
        int count = 0;
        save(shown, new File(dir, ++count + "-" + shown.getClass().getSimpleName() + ".png"));
        // The app waits on the user once 10 s of app time pass without a new screen.
        for (int quiet = 0; quiet < 100; quiet++) {
            Activity front = app.run(100);
            if (front != null && front != shown) {
                shown = front;
                quiet = 0;
                save(shown, new File(dir, ++count + "-" + shown.getClass().getSimpleName() + ".png"));
            }
        }
    }

    private static void save(Activity activity, File file) throws Exception {
        System.out.println("Screen: " + activity.getClass().getName() + " -> " + file);
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
