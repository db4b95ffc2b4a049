/*
 * Runs the family-number screen against the test backend. Numbers stored through the "setfamily"
 * call fill the first name and phone pair once the progress bar hides, and saving sends every pair
 * and closes the screen. The second test checks that the first pair must be complete before
 * anything is sent, and that a failed request hides the progress bar again and leaves the screen
 * open.
 */
package com.example.yellow.oldman.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import com.example.yellow.oldman.R;
import com.google.gson.JsonArray;

import org.junit.Test;

public class NumberSetActivityTest extends DeviceCase {

    @Test
    public void loadsTheFamilyNumbersAndSavesThree() throws Exception {
        String session = signIn();
        bind(session, "D1", "1");
        // Seeds the device's family list on the backend before the screen opens, so the load has
        // an entry to show in the first pair.
        call("setfamily", "{\"sessionid\":\"" + session + "\",\"devcode\":\"D1\",\"list\":[{\"name\":\"儿子\",\"phone\":\"13900000001\"}]}");
        NumberSetActivity screen = open(NumberSetActivity.class, "devicecode", "D1");
        View pb = screen.findViewById(R.id.pb);
        // The progress bar going to GONE is the sign that the load finished; the fields would
        // still be empty if read earlier.
        until(() -> pb.getVisibility() == View.GONE);
        assertEquals("儿子", text(screen, R.id.ed1));
        assertEquals("13900000001", text(screen, R.id.ed2));

        type(screen, R.id.ed5, "女儿");
        type(screen, R.id.ed6, "13900000003");
        click(screen, R.id.bt_save);
        until(screen::isFinishing);
        assertEquals("设置成功", lastToast());
        // Pair two was left blank but still comes back as entry 1 with an empty name, so list
        // positions follow the field pairs: ed1/ed2 is index 0 and ed5/ed6 is index 2.
        JsonArray list = backend.device("D1").getAsJsonArray("familylist");
        assertEquals(3, list.size());
        assertEquals("", list.get(1).getAsJsonObject().get("name").getAsString());
        assertEquals("13900000003", list.get(2).getAsJsonObject().get("phone").getAsString());
    }

    @Test
    public void firstPairIsRequiredAndANetworkFailureKeepsTheScreen() throws Exception {
        bind(signIn(), "D1", "1");
        NumberSetActivity screen = open(NumberSetActivity.class, "devicecode", "D1");
        View pb = screen.findViewById(R.id.pb);
        until(() -> pb.getVisibility() == View.GONE);
        type(screen, R.id.ed1, "儿子");
        click(screen, R.id.bt_save);
        assertEquals("请输入姓名或者手机号", lastToast());
        // The bar never showed, so the check fails before any request starts.
        assertEquals(View.GONE, pb.getVisibility());

        type(screen, R.id.ed2, "13900000001");
        backend.stop();
        click(screen, R.id.bt_save);
        // The bar shows as soon as the button is tapped, before the failed response comes back.
        assertEquals(View.VISIBLE, pb.getVisibility());
        until(() -> pb.getVisibility() == View.GONE);
        assertEquals("网络或服务器异常!", lastToast());
        assertFalse(screen.isFinishing());
    }
}
