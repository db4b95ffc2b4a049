package com.example.yellow.oldman;

import android.graphics.Bitmap;

import com.example.yellow.oldman.act.LoginActivity;

import org.junit.Test;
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
        LoginActivity activity = open(LoginActivity.class);
        until(() -> true);
        Bitmap bitmap = draw(activity.getWindow().getDecorView());
        File png = new File("target/start/login.png").getAbsoluteFile();
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("first screen: " + png);
    }
}
