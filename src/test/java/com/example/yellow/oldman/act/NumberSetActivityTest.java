package com.example.yellow.oldman.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.example.yellow.oldman.R;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.robolectric.Robolectric;

public class NumberSetActivityTest extends DeviceCase {

    private NumberSetActivity open(String code) {
        Intent intent = new Intent(context, NumberSetActivity.class).putExtra("devicecode", code);
        return Robolectric.buildActivity(NumberSetActivity.class, intent).setup().get();
    }

    @Test
    public void loadsTheFamilyNumbersAndSavesThree() throws Exception {
        String session = signIn();
        bind(session, "D1", "1");
        call("setfamily", "{\"sessionid\":\"" + session + "\",\"devcode\":\"D1\",\"list\":[{\"name\":\"儿子\",\"phone\":\"13900000001\"}]}");
        NumberSetActivity screen = open("D1");
        View pb = screen.findViewById(R.id.pb);
        until(() -> pb.getVisibility() == View.GONE);
        assertEquals("儿子", text(screen.getWindow().getDecorView(), R.id.ed1));
        assertEquals("13900000001", text(screen.getWindow().getDecorView(), R.id.ed2));

        ((EditText) screen.findViewById(R.id.ed5)).setText("女儿");
        ((EditText) screen.findViewById(R.id.ed6)).setText("13900000003");
        screen.findViewById(R.id.bt_save).performClick();
        until(screen::isFinishing);
        assertEquals("设置成功", lastToast());
        JsonArray list = backend.device("D1").getAsJsonArray("familylist");
        assertEquals(3, list.size());
        assertEquals("", list.get(1).getAsJsonObject().get("name").getAsString());
        assertEquals("13900000003", list.get(2).getAsJsonObject().get("phone").getAsString());
    }

    @Test
    public void firstPairIsRequiredAndANetworkFailureKeepsTheScreen() throws Exception {
        bind(signIn(), "D1", "1");
        NumberSetActivity screen = open("D1");
        View pb = screen.findViewById(R.id.pb);
        until(() -> pb.getVisibility() == View.GONE);
        ((EditText) screen.findViewById(R.id.ed1)).setText("儿子");
        screen.findViewById(R.id.bt_save).performClick();
        assertEquals("请输入姓名或者手机号", lastToast());
        assertEquals(View.GONE, pb.getVisibility());

        ((EditText) screen.findViewById(R.id.ed2)).setText("13900000001");
        backend.stop();
        screen.findViewById(R.id.bt_save).performClick();
        assertEquals(View.VISIBLE, pb.getVisibility());
        until(() -> pb.getVisibility() == View.GONE);
        assertEquals("网络或服务器异常!", lastToast());
        assertFalse(screen.isFinishing());
    }
}
