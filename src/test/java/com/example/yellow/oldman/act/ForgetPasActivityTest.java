/*
 * Tests of the two-step password screen. Step one takes a phone number and an SMS code, step two
 * takes the new password twice, and each step is a fragment in ll_replace. Opened from the login
 * screen, it resets a forgotten password. Opened from the personal details screen, it shows the
 * stored phone locked and logs out to the login screen after the change. The helpers share the
 * activity field and are used in order: openFrom or a direct build, then verify, then reset.
 */
package com.example.yellow.oldman.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.example.yellow.oldman.AppCase;
import com.example.yellow.oldman.R;
import com.example.yellow.oldman.fag.ForgetPasOneFragment;
import com.example.yellow.oldman.fag.ForgetPasTwoFragment;
import com.example.yellow.oldman.util.PrefsUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

public class ForgetPasActivityTest extends AppCase {

    private ForgetPasActivity activity;

    /**
     * Clicks the given row on the source screen, takes the ForgetPasActivity it started, and waits
     * until step one is shown.
     */
    private void openFrom(Activity from, int row) {
        click(from, row);
        activity = next(from, ForgetPasActivity.class);
        until(() -> step() instanceof ForgetPasOneFragment);
    }

    private Fragment step() {
        return shown(activity, R.id.ll_replace);
    }

    /** Requests a code for the number shown and checks it: step two opens. */
    private void verify() {
        click(activity, R.id.tv_djs);
        // The code button disables itself only once the request has succeeded, as the
        // failed-request test below shows, so this waits for the code to exist.
        until(() -> !activity.findViewById(R.id.tv_djs).isEnabled());
        // Reads the code the backend last issued for PHONE and enters it as a user would.
        type(activity, R.id.et_pass, backend.lastCode(PHONE));
        click(activity, R.id.bt_login);
        until(() -> step() instanceof ForgetPasTwoFragment);
    }

    private void reset(String one, String two) {
        type(activity, R.id.et_passone, one);
        type(activity, R.id.et_pass, two);
        click(activity, R.id.bt_login);
    }

    @Test
    public void forgottenPasswordIsResetWithACode() throws Exception {
        signIn();
        // Clears the saved password so that the login screen does not log in by itself before the
        // link is clicked.
        PrefsUtil.putString(context, "password", "");
        openFrom(open(LoginActivity.class), R.id.tv_wangj);
        assertEquals("忘记密码", text(activity, R.id.tv_title));
        type(activity, R.id.et_username, PHONE);
        verify();
        reset("newpw1", "newpw1");
        until(() -> activity.isFinishing());
        assertEquals("newpw1", backend.user(PHONE).get("password").getAsString());
    }

    @Test
    public void changeByCodeUsesTheStoredUserAndLogsOut() throws Exception {
        signIn();
        openFrom(open(PersonXqActivity.class), R.id.rl_forget);
        assertEquals("修改密码", text(activity, R.id.tv_title));
        assertEquals(PHONE, text(activity, R.id.et_username));
        // From the details screen the phone field is locked to the stored user.
        assertFalse(activity.findViewById(R.id.et_username).isFocusable());
        verify();
        reset("newpw2", "newpw2");
        // The change ends by starting the login screen, so the test waits for that start rather
        // than for a finish.
        until(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // Logging out clears the saved password and session.
        assertEquals("", PrefsUtil.getString(context, "password"));
        assertEquals("", PrefsUtil.getString(context, "sessionid"));
        assertEquals("newpw2", backend.user(PHONE).get("password").getAsString());
    }

    @Test
    public void fieldChecksAndServerRefusalsStopEachStep() throws Exception {
        signIn();
        openFrom(open(LoginActivity.class), R.id.tv_wangj);
        // With both fields empty, the screen rejects the step locally with its own toast.
        click(activity, R.id.bt_login);
        assertEquals("账号或密码为空", lastToast());
        type(activity, R.id.et_username, PHONE);
        click(activity, R.id.tv_djs);
        until(() -> !activity.findViewById(R.id.tv_djs).isEnabled());
        // A wrong code gets the server's "验证码错误" and keeps step one.
        type(activity, R.id.et_pass, "x");
        click(activity, R.id.bt_login);
        until(() -> "验证码错误".equals(lastToast()));
        assertTrue(step() instanceof ForgetPasOneFragment);

        verify();
        // An empty first password is rejected before the mismatch check.
        reset("", "a");
        assertEquals("请输入密码", lastToast());
        reset("a1", "a2");
        assertEquals("两次密码输入不一致", lastToast());
        // Neither rejected attempt reached the server: the password is still the original.
        assertEquals(PASSWORD, backend.user(PHONE).get("password").getAsString());
    }

    @Test
    public void aFailedCodeRequestLeavesTheButtonUsable() {
        // No sign-in is needed; the backend is stopped before the code request so that it fails.
        openFrom(open(LoginActivity.class), R.id.tv_wangj);
        type(activity, R.id.et_username, PHONE);
        backend.stop();
        click(activity, R.id.tv_djs);
        until(() -> "网络或服务器异常!".equals(lastToast()));
        assertTrue(activity.findViewById(R.id.tv_djs).isEnabled());
        // After the failure the button stays enabled and its text changes to the retry wording.
        assertEquals("重新获取验证码", text(activity, R.id.tv_djs));
    }

    @Test
    public void stepTwoAndItsPhoneOutliveARecreation() throws Exception {
        signIn();
        PrefsUtil.putString(context, "password", "");
        // Built directly with type "1" instead of through another screen, so it can be recreated
        // through its controller.
        ActivityController<ForgetPasActivity> screen = Robolectric.buildActivity(ForgetPasActivity.class,
                new Intent(context, ForgetPasActivity.class).putExtra("type", "1")).setup();
        activity = screen.get();
        type(activity, R.id.et_username, PHONE);
        verify();
        // After recreation step two is shown again, with both steps on the back stack, and the
        // typed phone still works for the reset.
        activity = screen.recreate().get();
        until(() -> step() instanceof ForgetPasTwoFragment);
        assertEquals(2, activity.getSupportFragmentManager().getBackStackEntryCount());
        reset("newpw3", "newpw3");
        until(() -> activity.isFinishing());
        assertEquals("newpw3", backend.user(PHONE).get("password").getAsString());
    }

    @Test
    public void theCountdownStopsWithTheScreen() {
        ActivityController<ForgetPasActivity> screen = Robolectric.buildActivity(ForgetPasActivity.class,
                new Intent(context, ForgetPasActivity.class).putExtra("type", "1")).setup();
        activity = screen.get();
        type(activity, R.id.et_username, PHONE);
        click(activity, R.id.tv_djs);
        until(() -> !activity.findViewById(R.id.tv_djs).isEnabled());
        // Runs two seconds of the countdown so that its text has moved on before it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        TextView countdown = activity.findViewById(R.id.tv_djs);
        String shown = countdown.getText().toString();
        // After destroy and three more seconds, unchanged text shows that the countdown stopped
        // with the screen.
        screen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(shown, countdown.getText().toString());
    }

    @Test
    public void aMissingTypeClosesTheScreen() {
        // Opened without a type extra, the screen shows "数据错误" and finishes at once.
        activity = open(ForgetPasActivity.class);
        assertEquals("数据错误", lastToast());
        assertTrue(activity.isFinishing());
    }
}
