package com.example.yellow.oldman.act;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.example.yellow.oldman.AppCase;
import com.example.yellow.oldman.R;

import org.robolectric.Robolectric;

/** Shared setup of the device screens' tests: devices bound on the backend, the last toast's text. */
public abstract class DeviceCase extends AppCase {

    /** Binds a device to the signed-in user on the backend; fields are "key", "value" pairs. */
    protected void bind(String session, String code, String type, String... fields) throws Exception {
        StringBuilder json = new StringBuilder("{\"sessionid\":\"" + session + "\",\"devcode\":\"" + code
                + "\",\"devtype\":\"" + type + "\"");
        for (int i = 0; i < fields.length; i += 2) {
            json.append(",\"").append(fields[i]).append("\":\"").append(fields[i + 1]).append('"');
        }
        call("devicebind", json.append('}').toString());
    }


    /** The device list of a type, opened with the extras the home tab gives it. */
    protected DingwCarActivity openList(String fid, String name) {
        Intent intent = new Intent(context, DingwCarActivity.class).putExtra("fid", fid).putExtra("ftypeName", name);
        return Robolectric.buildActivity(DingwCarActivity.class, intent).setup().get();
    }

    protected static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    protected static String text(View parent, int id) {
        return parent == null ? null : ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** A finger dragging the view's content down by 300 px (pull to refresh). */
    protected static void pull(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 250, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 400, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 100, 400, 0));
    }
}
