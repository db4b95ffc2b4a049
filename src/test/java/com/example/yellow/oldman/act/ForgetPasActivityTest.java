package com.example.yellow.oldman.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.example.yellow.oldman.AppCase;
import com.example.yellow.oldman.R;
import com.example.yellow.oldman.fag.ForgetPasOneFragment;
import com.example.yellow.oldman.fag.ForgetPasTwoFragment;
import com.example.yellow.oldman.util.PrefsUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ForgetPasActivityTest extends AppCase {

    private ForgetPasActivity activity;

    private void open(Activity from, int row) {
        from.findViewById(row).performClick();
        activity = Robolectric.buildActivity(ForgetPasActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        until(() -> step() instanceof ForgetPasOneFragment);
    }

    private Fragment step() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.ll_replace);
    }

    private View view(int id) {
        return step().getView().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private void type(int id, String text) {
        ((TextView) view(id)).setText(text);
    }

    /** Requests a code for the number shown and checks it: step two opens. */
    private void verify() {
        view(R.id.tv_djs).performClick();
        until(() -> !view(R.id.tv_djs).isEnabled());
        type(R.id.et_pass, backend.lastCode(PHONE));
        view(R.id.bt_login).performClick();
        until(() -> step() instanceof ForgetPasTwoFragment);
    }

    private void reset(String one, String two) {
        type(R.id.et_passone, one);
        type(R.id.et_pass, two);
        view(R.id.bt_login).performClick();
    }

    @Test
    public void forgottenPasswordIsResetWithACode() throws Exception {
        signIn();
        PrefsUtil.putString(context, "password", "");
        open(Robolectric.buildActivity(LoginActivity.class).setup().get(), R.id.tv_wangj);
        assertEquals("忘记密码", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        type(R.id.et_username, PHONE);
        verify();
        reset("newpw1", "newpw1");
        until(() -> activity.isFinishing());
        assertEquals("newpw1", backend.user(PHONE).get("password").getAsString());
    }

    @Test
    public void changeByCodeUsesTheStoredUserAndLogsOut() throws Exception {
        signIn();
        open(Robolectric.buildActivity(PersonXqActivity.class).setup().get(), R.id.rl_forget);
        assertEquals("修改密码", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(PHONE, text(R.id.et_username));
        assertFalse(view(R.id.et_username).isFocusable());
        verify();
        reset("newpw2", "newpw2");
        until(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertEquals("", PrefsUtil.getString(context, "password"));
        assertEquals("", PrefsUtil.getString(context, "sessionid"));
        assertEquals("newpw2", backend.user(PHONE).get("password").getAsString());
    }

    @Test
    public void fieldChecksAndServerRefusalsStopEachStep() throws Exception {
        signIn();
        open(Robolectric.buildActivity(LoginActivity.class).setup().get(), R.id.tv_wangj);
        view(R.id.bt_login).performClick();
        assertEquals("账号或密码为空", lastToast());
        type(R.id.et_username, PHONE);
        view(R.id.tv_djs).performClick();
        until(() -> !view(R.id.tv_djs).isEnabled());
        type(R.id.et_pass, "x");
        view(R.id.bt_login).performClick();
        until(() -> "验证码错误".equals(lastToast()));
        assertTrue(step() instanceof ForgetPasOneFragment);

        verify();
        reset("", "a");
        assertEquals("请输入密码", lastToast());
        reset("a1", "a2");
        assertEquals("两次密码输入不一致", lastToast());
        assertEquals(PASSWORD, backend.user(PHONE).get("password").getAsString());
    }

    @Test
    public void aFailedCodeRequestLeavesTheButtonUsable() {
        open(Robolectric.buildActivity(LoginActivity.class).setup().get(), R.id.tv_wangj);
        type(R.id.et_username, PHONE);
        backend.stop();
        view(R.id.tv_djs).performClick();
        until(() -> "网络或服务器异常!".equals(lastToast()));
        assertTrue(view(R.id.tv_djs).isEnabled());
        assertEquals("重新获取验证码", text(R.id.tv_djs));
    }

    @Test
    public void aMissingTypeClosesTheScreen() {
        activity = Robolectric.buildActivity(ForgetPasActivity.class, new Intent()).setup().get();
        assertEquals("数据错误", lastToast());
        assertTrue(activity.isFinishing());
    }
}
