package com.example.yellow.oldman.act;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.example.yellow.oldman.R;
import com.example.yellow.oldman.bean.EventMessage;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class DangerPathListActivityTest extends MapCase {

    private void addZone(String name) throws Exception {
        call("setdanger", "{\"sessionid\":\"" + session + "\",\"devcode\":\"" + DEV + "\",\"name\":\"" + name
                + "\",\"location\":\"116.40,39.91;116.41,39.91;116.41,39.92;116.40,39.92;\",\"status\":\"1\"}");
    }

    private static String title(RecyclerView rcv, int row) {
        return ((TextView) rcv.getChildAt(row).findViewById(R.id.tv_title)).getText().toString();
    }

    /** Drags the row's surface to the left, then taps the delete button it uncovers. */
    private static void swipeOpenAndDelete(View row) {
        long t = SystemClock.uptimeMillis();
        float y = row.getHeight() / 2f;
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, row.getWidth() - 10, y, 0));
        for (int dx = 20; dx <= 160; dx += 20) {
            row.dispatchTouchEvent(MotionEvent.obtain(t, t + dx, MotionEvent.ACTION_MOVE, row.getWidth() - 10 - dx, y, 0));
        }
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, row.getWidth() - 170, y, 0));
        assertEquals(SwipeLayout.Status.Open, ((SwipeLayout) row).getOpenStatus());
        tap(row, row.getWidth() - 20, y);
    }

    @Test
    public void listsDeletesAddsAndReloadsOnTheEvent() throws Exception {
        signInWithDevice();
        addZone("学校");
        addZone("河边");
        Intent intent = new Intent(context, DangerPathListActivity.class).putExtra("devicecode", DEV);
        ActivityController<DangerPathListActivity> screen = Robolectric.buildActivity(DangerPathListActivity.class, intent).setup();
        DangerPathListActivity activity = screen.get();
        RecyclerView rcv = activity.findViewById(R.id.rcv);
        until(() -> rcv.getChildCount() == 2);
        assertEquals("学校", title(rcv, 0));
        assertEquals("河边", title(rcv, 1));

        swipeOpenAndDelete(rcv.getChildAt(0));
        until(() -> rcv.getChildCount() == 1);
        assertEquals("河边", title(rcv, 0));
        assertEquals(1, backend.device(DEV).getAsJsonArray("monitor").size());

        activity.findViewById(R.id.ll_add).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DangerPathActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(DEV, next.getStringExtra("devicecode"));

        addZone("公园");
        EventBus.getDefault().post(new EventMessage("typedangerset"));
        until(() -> rcv.getChildCount() == 2);
        assertEquals("公园", title(rcv, 1));
        screen.destroy();
    }

    @Test
    public void aDeleteTheServerRefusesKeepsTheRowAndShowsItsMessage() throws Exception {
        signInWithDevice();
        addZone("学校");
        Intent intent = new Intent(context, DangerPathListActivity.class).putExtra("devicecode", DEV);
        ActivityController<DangerPathListActivity> screen = Robolectric.buildActivity(DangerPathListActivity.class, intent).setup();
        RecyclerView rcv = screen.get().findViewById(R.id.rcv);
        until(() -> rcv.getChildCount() == 1);
        call("deldanger", "{\"sessionid\":\"" + session + "\",\"fid\":\"z1\"}");

        swipeOpenAndDelete(rcv.getChildAt(0));
        until(() -> "区域不存在".equals(lastToast()));
        assertEquals(1, rcv.getChildCount());
        screen.destroy();
    }
}
