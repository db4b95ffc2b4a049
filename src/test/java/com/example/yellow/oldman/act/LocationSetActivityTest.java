package com.example.yellow.oldman.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.example.yellow.oldman.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LocationSetActivityTest extends DeviceCase {

    private LocationSetActivity open(String code) {
        Intent intent = new Intent(context, LocationSetActivity.class).putExtra("devicecode", code);
        return Robolectric.buildActivity(LocationSetActivity.class, intent).setup().get();
    }

    @Test
    public void sendsThePickedIntervalAndCloses() throws Exception {
        bind(signIn(), "D1", "1");
        LocationSetActivity screen = open("D1");
        screen.findViewById(R.id.ly_ly3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.iv_iv7).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.com_icon_light, shadowOf(screen.findViewById(R.id.iv_iv7).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.com_icon_dark, shadowOf(screen.findViewById(R.id.iv_iv3).getBackground()).getCreatedFromResId());
        screen.findViewById(R.id.btn_check).performClick();
        until(screen::isFinishing);
        JsonObject setting = backend.device("D1").getAsJsonObject("settings").getAsJsonObject("timedw");
        assertEquals("420", setting.get("way").getAsString());
        assertEquals("1", setting.get("status").getAsString());
    }

    @Test
    public void withoutAPickTheServersMessageShows() throws Exception {
        bind(signIn(), "D1", "1");
        LocationSetActivity screen = open("D1");
        screen.findViewById(R.id.btn_check).performClick();
        until(() -> "请选择定位时间间隔".equals(lastToast()));
        assertFalse(screen.isFinishing());
    }
}
