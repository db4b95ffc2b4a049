package com.example.yellow.oldman.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.yellow.oldman.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class DangerPathSecondActivityTest extends MapCase {
    private static final String CORNERS = "116.40,39.91;116.41,39.91;116.41,39.92;116.40,39.92;";

    private DangerPathSecondActivity open(String device) {
        Intent intent = new Intent(context, DangerPathSecondActivity.class)
                .putExtra("devicecode", device).putExtra("pointlist", CORNERS);
        return Robolectric.buildActivity(DangerPathSecondActivity.class, intent).setup().get();
    }

    @Test
    public void savesANamedClosedZoneAndTheListReloads() throws Exception {
        signInWithDevice();
        call("setdanger", "{\"sessionid\":\"" + session + "\",\"devcode\":\"" + DEV + "\",\"name\":\"河边\",\"location\":\"" + CORNERS + "\"}");
        Intent list = new Intent(context, DangerPathListActivity.class).putExtra("devicecode", DEV);
        ActivityController<DangerPathListActivity> screen = Robolectric.buildActivity(DangerPathListActivity.class, list).setup();
        RecyclerView rcv = screen.get().findViewById(R.id.rcv);
        until(() -> rcv.getChildCount() == 1);
        DangerPathSecondActivity activity = open(DEV);

        activity.findViewById(R.id.btn_close).performClick();
        assertFalse(activity.findViewById(R.id.btn_close).isEnabled());
        assertTrue(activity.findViewById(R.id.btn_open).isEnabled());
        ((EditText) activity.findViewById(R.id.ed_dangname)).setText(" 学校 ");
        activity.findViewById(R.id.btn_save).performClick();
        until(activity::isFinishing);

        JsonObject zone = backend.device(DEV).getAsJsonArray("monitor").get(1).getAsJsonObject();
        assertEquals("学校", zone.get("name").getAsString());
        assertEquals(CORNERS, zone.get("location").getAsString());
        assertEquals("0", zone.get("status").getAsString());
        assertEquals("设置成功", lastToast());
        until(() -> rcv.getChildCount() == 2);
        assertEquals("学校", ((TextView) rcv.getChildAt(1).findViewById(R.id.tv_title)).getText().toString());
        screen.destroy();
    }

    @Test
    public void noNameNoRequestAndARefusalOrNoServerKeepsTheScreen() throws Exception {
        signInWithDevice();
        DangerPathSecondActivity activity = open("OTHER9");
        activity.findViewById(R.id.btn_save).performClick();
        assertEquals("请输入区域名称", lastToast());
        assertEquals(View.GONE, activity.findViewById(R.id.pb).getVisibility());

        ((EditText) activity.findViewById(R.id.ed_dangname)).setText("学校");
        activity.findViewById(R.id.btn_save).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pb).getVisibility());
        until(() -> "设备不存在或未绑定".equals(lastToast()));
        assertEquals(View.GONE, activity.findViewById(R.id.pb).getVisibility());
        assertFalse(activity.isFinishing());

        backend.stop();
        activity.findViewById(R.id.btn_save).performClick();
        until(() -> "网络或服务器异常!".equals(lastToast()));
        assertEquals(View.GONE, activity.findViewById(R.id.pb).getVisibility());
        assertFalse(activity.isFinishing());
    }
}
