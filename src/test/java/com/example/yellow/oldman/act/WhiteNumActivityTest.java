/*
 * Runs the whitelist screen. Entries stored through "setwhitenames" fill the name and phone pairs
 * once loaded, and saving with the fifth pair filled stores five entries in field order. A device
 * code the account does not have shows the server's refusal and hides the progress bar, and the
 * first pair still has to be complete before saving.
 */
package com.example.yellow.oldman.act;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.example.yellow.oldman.R;
import com.google.gson.JsonArray;

import org.junit.Test;

public class WhiteNumActivityTest extends DeviceCase {

    @Test
    public void loadsTheWhitelistAndSavesFive() throws Exception {
        String session = signIn();
        bind(session, "D1", "1");
        call("setwhitenames", "{\"sessionid\":\"" + session + "\",\"devcode\":\"D1\",\"list\":["
                + "{\"name\":\"老师\",\"phone\":\"13900000001\"},{\"name\":\"奶奶\",\"phone\":\"13900000002\"}]}");
        WhiteNumActivity screen = open(WhiteNumActivity.class, "devicecode", "D1");
        View pb = screen.findViewById(R.id.pb);
        until(() -> pb.getVisibility() == View.GONE);
        // The second entry's name lands in ed3, so pair n uses ed(2n-1) and ed(2n).
        assertEquals("奶奶", text(screen, R.id.ed3));

        type(screen, R.id.ed9, "邻居");
        type(screen, R.id.ed10, "13900000005");
        click(screen, R.id.bt_save);
        until(screen::isFinishing);
        assertEquals("设置成功", lastToast());
        JsonArray list = backend.device("D1").getAsJsonArray("whitelist");
        // Five entries come back although pairs three and four are empty, so every pair is sent in
        // position.
        assertEquals(5, list.size());
        assertEquals("13900000002", list.get(1).getAsJsonObject().get("phone").getAsString());
        assertEquals("邻居", list.get(4).getAsJsonObject().get("name").getAsString());
    }

    @Test
    public void aRefusedLoadShowsTheServersMessageAndTheFirstPairIsRequired() throws Exception {
        signIn();
        WhiteNumActivity screen = open(WhiteNumActivity.class, "devicecode", "NOT-MINE");
        until(() -> "设备不存在或未绑定".equals(lastToast()));
        assertEquals(View.GONE, screen.findViewById(R.id.pb).getVisibility());

        // Only the phone of the first pair is filled; the missing name is enough to refuse the
        // save.
        type(screen, R.id.ed2, "13900000001");
        click(screen, R.id.bt_save);
        assertEquals("请输入姓名或者手机号", lastToast());
    }
}
