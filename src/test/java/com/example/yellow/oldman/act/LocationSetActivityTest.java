/*
 * Tests of the location interval screen. Picking a group and then an interval highlights that
 * interval's icon and darkens the others, and the check button sends the choice and closes the
 * screen. With no pick, the server's message shows and the screen stays open.
 */
package com.example.yellow.oldman.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.example.yellow.oldman.R;
import com.google.gson.JsonObject;

import org.junit.Test;

public class LocationSetActivityTest extends DeviceCase {

    @Test
    public void sendsThePickedIntervalAndCloses() throws Exception {
        bind(signIn(), "D1", "1");
        LocationSetActivity screen = open(LocationSetActivity.class, "devicecode", "D1");
        click(screen, R.id.ly_ly3);
        // Idling the main looper runs the UI updates the click posted before the next click.
        shadowOf(Looper.getMainLooper()).idle();
        click(screen, R.id.iv_iv7);
        shadowOf(Looper.getMainLooper()).idle();
        // The picked iv_iv7 shows the light icon and the unpicked iv_iv3 the dark one.
        assertEquals(R.drawable.com_icon_light, shadowOf(screen.findViewById(R.id.iv_iv7).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.com_icon_dark, shadowOf(screen.findViewById(R.id.iv_iv3).getBackground()).getCreatedFromResId());
        click(screen, R.id.btn_check);
        until(screen::isFinishing);
        JsonObject setting = backend.device("D1").getAsJsonObject("settings").getAsJsonObject("timedw");
        // For this pick the backend stores way "420", with status "1".
        assertEquals("420", setting.get("way").getAsString());
        assertEquals("1", setting.get("status").getAsString());
    }

    @Test
    public void withoutAPickTheServersMessageShows() throws Exception {
        bind(signIn(), "D1", "1");
        LocationSetActivity screen = open(LocationSetActivity.class, "devicecode", "D1");
        click(screen, R.id.btn_check);
        // The empty choice reaches the server, which answers with this message.
        until(() -> "请选择定位时间间隔".equals(lastToast()));
        assertFalse(screen.isFinishing());
    }
}
