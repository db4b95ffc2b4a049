package com.example.yellow.oldman.act;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.example.yellow.oldman.AppCase;
import com.example.yellow.oldman.R;


import java.io.IOException;

/** The map screens' tests: a signed-in user with one bound device, taps and the latest toast. */
abstract class MapCase extends AppCase {
    static final String DEV = "DEV001";

    String session;

    void signInWithDevice() throws IOException {
        session = signIn();
        call("devicebind", "{\"sessionid\":\"" + session + "\",\"devcode\":\"" + DEV + "\",\"devtype\":\"1\",\"name\":\"爷爷\"}");
    }

    static void tap(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
