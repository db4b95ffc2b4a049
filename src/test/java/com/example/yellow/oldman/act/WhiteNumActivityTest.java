package com.example.yellow.oldman.act;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.example.yellow.oldman.R;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.robolectric.Robolectric;

public class WhiteNumActivityTest extends DeviceCase {

    private WhiteNumActivity open(String code) {
        Intent intent = new Intent(context, WhiteNumActivity.class).putExtra("devicecode", code);
        return Robolectric.buildActivity(WhiteNumActivity.class, intent).setup().get();
    }

    @Test
    public void loadsTheWhitelistAndSavesFive() throws Exception {
        String session = signIn();
        bind(session, "D1", "1");
        call("setwhitenames", "{\"sessionid\":\"" + session + "\",\"devcode\":\"D1\",\"list\":["
                + "{\"name\":\"老师\",\"phone\":\"13900000001\"},{\"name\":\"奶奶\",\"phone\":\"13900000002\"}]}");
        WhiteNumActivity screen = open("D1");
        View pb = screen.findViewById(R.id.pb);
        until(() -> pb.getVisibility() == View.GONE);
        assertEquals("奶奶", text(screen.getWindow().getDecorView(), R.id.ed3));

        ((EditText) screen.findViewById(R.id.ed9)).setText("邻居");
        ((EditText) screen.findViewById(R.id.ed10)).setText("13900000005");
        screen.findViewById(R.id.bt_save).performClick();
        until(screen::isFinishing);
        assertEquals("设置成功", lastToast());
        JsonArray list = backend.device("D1").getAsJsonArray("whitelist");
        assertEquals(5, list.size());
        assertEquals("13900000002", list.get(1).getAsJsonObject().get("phone").getAsString());
        assertEquals("邻居", list.get(4).getAsJsonObject().get("name").getAsString());
    }

    @Test
    public void aRefusedLoadShowsTheServersMessageAndTheFirstPairIsRequired() throws Exception {
        signIn();
        WhiteNumActivity screen = open("NOT-MINE");
        until(() -> "设备不存在或未绑定".equals(lastToast()));
        assertEquals(View.GONE, screen.findViewById(R.id.pb).getVisibility());

        ((EditText) screen.findViewById(R.id.ed2)).setText("13900000001");
        screen.findViewById(R.id.bt_save).performClick();
        assertEquals("请输入姓名或者手机号", lastToast());
    }
}
