package com.evronia.makemoney.cashreward;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start command (see README): opens the launcher activity as Android would, lets the
 * splash's 5 s pass, opens the screen that it starts and writes a PNG of each screen to
 * target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Make_Start {

    @Test
    public void start() throws Exception {
        Make_TestSupport.setUpHost();
        Activity splash = Make_TestSupport.launch();
        screenshot(splash, "1-splash");
        Activity main = Make_TestSupport.next(splash, Duration.ofSeconds(5));
        screenshot(main, "2-main");
    }

    private static void screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Wrote " + new File(dir, name + ".png").getAbsolutePath());
    }
}
