/*
 * Tests of the screen that names and saves a drawn zone, opened with the device code and CORNERS
 * as its point list. Closing the zone swaps which toggle button is enabled, and the typed name is
 * saved trimmed with the corners and status "0". After a save the screen finishes, and a list
 * screen opened beforehand reloads to show the new row. An empty name sends no request, while a
 * refusal or a stopped backend hides the progress bar and keeps the screen open.
 */
package com.example.yellow.oldman.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.yellow.oldman.R;
import com.google.gson.JsonObject;

import org.junit.Test;

public class DangerPathSecondActivityTest extends DeviceCase {

    /**
     * Always passes CORNERS as "pointlist"; only the device code varies between tests.
     */
    private DangerPathSecondActivity open(String device) {
        return open(DangerPathSecondActivity.class, "devicecode", device, "pointlist", CORNERS);
    }

    @Test
    public void savesANamedClosedZoneAndTheListReloads() throws Exception {
        signInWithDevice();
        addZone("河边");
        // The list is opened first so that the test can later check that it reloads after the
        // save.
        RecyclerView rcv = open(DangerPathListActivity.class, "devicecode", DEV).findViewById(R.id.rcv);
        until(() -> rcv.getChildCount() == 1);
        DangerPathSecondActivity activity = open(DEV);

        click(activity, R.id.btn_close);
        assertFalse(activity.findViewById(R.id.btn_close).isEnabled());
        assertTrue(activity.findViewById(R.id.btn_open).isEnabled());
        // The name is padded with spaces; the stored name below is expected without them.
        type(activity, R.id.ed_dangname, " 学校 ");
        click(activity, R.id.btn_save);
        until(activity::isFinishing);

        // Index 1 because the zone from addZone occupies index 0.
        JsonObject zone = backend.device(DEV).getAsJsonArray("monitor").get(1).getAsJsonObject();
        assertEquals("学校", zone.get("name").getAsString());
        assertEquals(CORNERS, zone.get("location").getAsString());
        // Zones from addZone carry status "1"; this one, closed with btn_close before saving, is
        // stored as "0".
        assertEquals("0", zone.get("status").getAsString());
        assertEquals("设置成功", lastToast());
        until(() -> rcv.getChildCount() == 2);
        assertEquals("学校", text(rcv.getChildAt(1), R.id.tv_title));
    }

    @Test
    public void noNameNoRequestAndARefusalOrNoServerKeepsTheScreen() throws Exception {
        signInWithDevice();
        // OTHER9 is never bound, so the server refuses the save with its device message.
        DangerPathSecondActivity activity = open("OTHER9");
        click(activity, R.id.btn_save);
        assertEquals("请输入区域名称", lastToast());
        // The progress bar staying hidden shows that no request was started for the empty name.
        assertEquals(View.GONE, activity.findViewById(R.id.pb).getVisibility());

        type(activity, R.id.ed_dangname, "学校");
        click(activity, R.id.btn_save);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pb).getVisibility());
        until(() -> "设备不存在或未绑定".equals(lastToast()));
        assertEquals(View.GONE, activity.findViewById(R.id.pb).getVisibility());
        assertFalse(activity.isFinishing());

        // With the backend stopped, the next save fails at the network level rather than with a
        // server message.
        backend.stop();
        click(activity, R.id.btn_save);
        until(() -> "网络或服务器异常!".equals(lastToast()));
        assertEquals(View.GONE, activity.findViewById(R.id.pb).getVisibility());
        assertFalse(activity.isFinishing());
    }
}
