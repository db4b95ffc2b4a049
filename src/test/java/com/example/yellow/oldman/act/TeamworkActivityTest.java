/*
 * Covers the cooperation-request form. Requesting an SMS code for the entered phone disables the
 * get-code button, and a complete form reaches the backend with the signed-in account and the
 * issued code before the screen closes. Other tests check the phone rules for a code request, the
 * 120-character remark counter and limit, the order of the empty-field messages, and that a failed
 * code request leaves the button usable.
 */
package com.example.yellow.oldman.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.example.yellow.oldman.AppCase;
import com.example.yellow.oldman.R;
import com.google.gson.JsonObject;

import org.junit.Test;

public class TeamworkActivityTest extends AppCase {

    private TeamworkActivity activity;

    /**
     * Types all five fields and submits, so each validation call leaves exactly one field empty or
     * blank.
     */
    private void fill(String name, String phone, String code, String company, String remark) {
        type(activity, R.id.et_conact, name);
        type(activity, R.id.et_phone, phone);
        type(activity, R.id.et_yanz, code);
        type(activity, R.id.et_dwei, company);
        type(activity, R.id.et_fujia, remark);
        click(activity, R.id.bt_login);
    }

    @Test
    public void sendsACodeAndSubmitsTheRequest() throws Exception {
        signIn();
        activity = open(TeamworkActivity.class);
        type(activity, R.id.et_phone, "13900000002");
        click(activity, R.id.et_getyz);
        // The button turning disabled is the sign that the code request succeeded.
        until(() -> !activity.findViewById(R.id.et_getyz).isEnabled());
        assertEquals("验证码已发送", lastToast());

        fill("张三", "13900000002", backend.lastCode("13900000002"), "某单位", "想合作");
        until(() -> activity.isFinishing());
        JsonObject sent = backend.cooperations().get(0).getAsJsonObject();
        assertEquals("张三", sent.get("name").getAsString());
        assertEquals("13900000002", sent.get("phone").getAsString());
        assertEquals("某单位", sent.get("company").getAsString());
        assertEquals("想合作", sent.get("remark").getAsString());
        // "user" holds the signed-in account, not the contact phone typed into the form.
        assertEquals(PHONE, sent.get("user").getAsString());
        assertEquals(backend.lastCode("13900000002"), sent.get("vercode").getAsString());
    }

    @Test
    public void phoneRemarkAndEmptyFieldsAreChecked() {
        // No sign-in here: every check in this test runs before any request is sent.
        activity = open(TeamworkActivity.class);
        click(activity, R.id.et_getyz);
        assertEquals("用户名不能为空!", lastToast());
        type(activity, R.id.et_phone, "1390000000");
        click(activity, R.id.et_getyz);
        assertEquals("请输入正确手机号!", lastToast());

        // The counter shows the characters left out of 120; ten characters leave 110.
        assertEquals("120/120", text(activity, R.id.tvLeftNum));
        type(activity, R.id.et_fujia, "一二三四五六七八九十");
        assertEquals("110/120", text(activity, R.id.tvLeftNum));
        // A 130-character string of 'x' is cut to 120 in the field, and the counter drops to 0.
        type(activity, R.id.et_fujia, new String(new char[130]).replace('\0', 'x'));
        assertEquals(120, text(activity, R.id.et_fujia).length());
        assertEquals("0/120", text(activity, R.id.tvLeftNum));

        fill("", "p", "c", "d", "r");
        assertEquals("请输入联系人姓名", lastToast());
        fill("n", "", "c", "d", "r");
        assertEquals("请输入联系人手机号", lastToast());
        fill("n", "p", "", "d", "r");
        assertEquals("请输入验证码", lastToast());
        fill("n", "p", "c", "", "r");
        assertEquals("请输入单位名称", lastToast());
        // A remark made of only a space is refused like an empty one.
        fill("n", "p", "c", "d", " ");
        assertEquals("请输入备注信息", lastToast());
        // None of the refused submissions reached the backend.
        assertEquals(0, backend.cooperations().size());
    }

    @Test
    public void aFailedCodeRequestLeavesTheButtonUsable() {
        activity = open(TeamworkActivity.class);
        type(activity, R.id.et_phone, "13900000002");
        // With the backend stopped, the code request fails.
        backend.stop();
        click(activity, R.id.et_getyz);
        until(() -> "网络或服务器异常!".equals(lastToast()));
        assertTrue(activity.findViewById(R.id.et_getyz).isEnabled());
        // After the failure the button is enabled again and reads "再次获取".
        assertEquals("再次获取", text(activity, R.id.et_getyz));
        assertFalse(activity.isFinishing());
    }
}
