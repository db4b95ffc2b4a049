package com.example.yellow.oldman.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.example.yellow.oldman.AppCase;
import com.example.yellow.oldman.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

public class TeamworkActivityTest extends AppCase {

    private TeamworkActivity activity;

    private TextView view(int id) {
        return activity.findViewById(id);
    }

    private void fill(String name, String phone, String code, String company, String remark) {
        view(R.id.et_conact).setText(name);
        view(R.id.et_phone).setText(phone);
        view(R.id.et_yanz).setText(code);
        view(R.id.et_dwei).setText(company);
        view(R.id.et_fujia).setText(remark);
        view(R.id.bt_login).performClick();
    }

    @Test
    public void sendsACodeAndSubmitsTheRequest() throws Exception {
        signIn();
        activity = Robolectric.buildActivity(TeamworkActivity.class).setup().get();
        view(R.id.et_phone).setText("13900000002");
        view(R.id.et_getyz).performClick();
        until(() -> !view(R.id.et_getyz).isEnabled());
        assertEquals("验证码已发送", lastToast());

        fill("张三", "13900000002", backend.lastCode("13900000002"), "某单位", "想合作");
        until(() -> activity.isFinishing());
        JsonObject sent = backend.cooperations().get(0).getAsJsonObject();
        assertEquals("张三", sent.get("name").getAsString());
        assertEquals("13900000002", sent.get("phone").getAsString());
        assertEquals("某单位", sent.get("company").getAsString());
        assertEquals("想合作", sent.get("remark").getAsString());
        assertEquals(PHONE, sent.get("user").getAsString());
    }

    @Test
    public void phoneRemarkAndEmptyFieldsAreChecked() {
        activity = Robolectric.buildActivity(TeamworkActivity.class).setup().get();
        view(R.id.et_getyz).performClick();
        assertEquals("用户名不能为空!", lastToast());
        view(R.id.et_phone).setText("1390000000");
        view(R.id.et_getyz).performClick();
        assertEquals("请输入正确手机号!", lastToast());

        view(R.id.et_fujia).setText("一二三四五六七八九十");
        assertEquals("110/120", view(R.id.tvLeftNum).getText().toString());
        view(R.id.et_fujia).setText(new String(new char[130]).replace('\0', 'x'));
        assertEquals(120, view(R.id.et_fujia).length());
        assertEquals("0/120", view(R.id.tvLeftNum).getText().toString());

        fill("", "p", "c", "d", "r");
        assertEquals("请输入联系人姓名", lastToast());
        fill("n", "", "c", "d", "r");
        assertEquals("请输入联系人手机号", lastToast());
        fill("n", "p", "", "d", "r");
        assertEquals("请输入验证码", lastToast());
        fill("n", "p", "c", "", "r");
        assertEquals("请输入单位名称", lastToast());
        fill("n", "p", "c", "d", " ");
        assertEquals("请输入备注信息", lastToast());
        assertEquals(0, backend.cooperations().size());
    }

    @Test
    public void aFailedCodeRequestLeavesTheButtonUsable() {
        activity = Robolectric.buildActivity(TeamworkActivity.class).setup().get();
        view(R.id.et_phone).setText("13900000002");
        backend.stop();
        view(R.id.et_getyz).performClick();
        until(() -> "网络或服务器异常!".equals(lastToast()));
        assertTrue(view(R.id.et_getyz).isEnabled());
        assertEquals("再次获取", view(R.id.et_getyz).getText().toString());
        assertFalse(activity.isFinishing());
    }
}
