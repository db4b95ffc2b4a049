/*
 * Tests of the danger-zone list screen against the test backend. Zones added on the backend appear
 * as rows in the order they were added. Deleting a row after swiping it open removes the zone from
 * both the server and the list, and the add button starts the drawing screen with the device code.
 * A delete the server refuses keeps the row and shows the server's message as a toast.
 */
package com.example.yellow.oldman.act;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.daimajia.swipe.SwipeLayout;
import com.example.yellow.oldman.R;

import org.junit.Test;

public class DangerPathListActivityTest extends DeviceCase {

    /** Drags the row's surface to the left, then taps the delete button it uncovers. */
    private static void swipeOpenAndDelete(View row) {
        float y = row.getHeight() / 2f;
        // Drags at mid-height from 10px inside the right edge to 170px inside it, 160px to the
        // left, which is enough for the SwipeLayout to report Open.
        drag(row, row.getWidth() - 10, y, row.getWidth() - 170, y);
        assertEquals(SwipeLayout.Status.Open, ((SwipeLayout) row).getOpenStatus());
        // The tap lands 20px inside the right edge, where the swipe has uncovered the delete
        // button.
        tap(row, row.getWidth() - 20, y);
    }

    @Test
    public void listsDeletesAndOpensTheDrawingToAddAZone() throws Exception {
        signInWithDevice();
        addZone("学校");
        addZone("河边");
        DangerPathListActivity activity = open(DangerPathListActivity.class, "devicecode", DEV);
        RecyclerView rcv = activity.findViewById(R.id.rcv);
        // Rows are bound only after the list request returns, so the test waits for them instead
        // of asserting at once.
        until(() -> rcv.getChildCount() == 2);
        assertEquals("学校", text(rcv.getChildAt(0), R.id.tv_title));
        assertEquals("河边", text(rcv.getChildAt(1), R.id.tv_title));

        swipeOpenAndDelete(rcv.getChildAt(0));
        until(() -> rcv.getChildCount() == 1);
        assertEquals("河边", text(rcv.getChildAt(0), R.id.tv_title));
        // Checks the server's copy as well as the screen: after the delete, the device keeps only
        // one zone.
        assertEquals(1, backend.device(DEV).getAsJsonArray("monitor").size());

        click(activity, R.id.ll_add);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DangerPathActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(DEV, next.getStringExtra("devicecode"));
    }

    @Test
    public void aDeleteTheServerRefusesKeepsTheRowAndShowsItsMessage() throws Exception {
        signInWithDevice();
        addZone("学校");
        RecyclerView rcv = open(DangerPathListActivity.class, "devicecode", DEV).findViewById(R.id.rcv);
        until(() -> rcv.getChildCount() == 1);
        // Deletes zone z1 directly on the backend while the row is still shown, so the screen's
        // own delete of that row is refused.
        call("deldanger", "{\"sessionid\":\"" + session + "\",\"fid\":\"z1\"}");

        swipeOpenAndDelete(rcv.getChildAt(0));
        until(() -> "区域不存在".equals(lastToast()));
        // The refused row is not removed locally: the count stays 1.
        assertEquals(1, rcv.getChildCount());
    }
}
