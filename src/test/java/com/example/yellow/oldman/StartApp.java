package com.example.yellow.oldman;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.example.yellow.oldman.act.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (see README): the backend stand-in on a free local port and the launcher screen
 * under Robolectric pointed at it; writes a PNG of the first screen under target/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppCase {

    @Test
    public void start() throws Exception {
        System.out.println("backend at " + backend.baseUrl() + " (verification codes are in its log)");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        until(() -> true);
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start/login.png").getAbsoluteFile();
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("first screen: " + png);
    }
}
