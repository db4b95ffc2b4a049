/*
 * Walks the three-step registration screen, whose steps are fragments swapped into ll_replace:
 * phone, SMS code, then password. The tests cover the full path ending with the phone stored under
 * "usercode", the phone checks, the one-minute lock on the button and on the resend link, back
 * navigation between steps, and the refusal of an empty password or a number that is already
 * taken. Each step is recognised by the fragment type in the container, so every change of step is
 * awaited with until.
 */
package com.example.yellow.oldman.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.example.yellow.oldman.AppCase;
import com.example.yellow.oldman.R;
import com.example.yellow.oldman.fag.RegistnewOne;
import com.example.yellow.oldman.fag.RegistnewThr;
import com.example.yellow.oldman.fag.RegistnewTwo;
import com.example.yellow.oldman.util.PrefsUtil;

import org.junit.Test;

import java.time.Duration;

public class RegistNewActivityTest extends AppCase {

    private RegistNewActivity activity;

    /** Opens the screen the way the login screen's "register" link does. */
    private void open() {
        // Entered through the login screen's tv_rigist link.
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.tv_rigist);
        activity = next(login, RegistNewActivity.class);
        // The first fragment may be added after the activity starts, so it is awaited.
        until(() -> step() instanceof RegistnewOne);
    }

    private Fragment step() {
        return shown(activity, R.id.ll_replace);
    }

    /**
     * Moving to step two makes the backend issue a code for PHONE, which later steps read back
     * with lastCode.
     */
    private void toStepTwo() {
        type(activity, R.id.et_username, PHONE);
        click(activity, R.id.bt_next);
        until(() -> step() instanceof RegistnewTwo);
    }

    @Test
    public void registersInThreeSteps() {
        open();
        toStepTwo();
        assertNotNull(backend.lastCode(PHONE));
        assertEquals(PHONE, text(activity, R.id.tv_phone));
        // Only the code the backend last issued for PHONE lets step three open.
        type(activity, R.id.et_yanzm, backend.lastCode(PHONE));
        click(activity, R.id.bt_next);
        until(() -> step() instanceof RegistnewThr);
        // Step three shows the phone from step one, already filled in.
        assertEquals(PHONE, text(activity, R.id.et_username));
        type(activity, R.id.et_yanz, PASSWORD);
        click(activity, R.id.bt_login);
        until(() -> activity.isFinishing());

        assertEquals("注册成功", lastToast());
        assertEquals(PASSWORD, backend.user(PHONE).get("password").getAsString());
        assertEquals(PHONE, PrefsUtil.getString(context, "usercode"));
    }

    @Test
    public void phoneNeedsElevenCharactersAndTheCodeLocksTheButtonForAMinute() {
        open();
        type(activity, R.id.et_username, "");
        click(activity, R.id.bt_next);
        assertEquals("用户名不能为空!", lastToast());
        // "1380000000" has ten digits, so it is refused locally; the next check confirms the
        // backend issued no code for it.
        type(activity, R.id.et_username, "1380000000");
        click(activity, R.id.bt_next);
        assertEquals("请输入正确手机号!", lastToast());
        assertNull(backend.lastCode("1380000000"));

        // The button is looked up once, before the step changes, and the same view is checked
        // after the code has been sent.
        View next = activity.findViewById(R.id.bt_next);
        toStepTwo();
        assertFalse(next.isEnabled());
        // Moving the main looper clock 61 seconds takes it past the one-minute lock, with one
        // second to spare.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(next.isEnabled());
        assertEquals("再次获取", ((TextView) next).getText().toString());
    }

    @Test
    public void resendWaitsForTheCountdownAndAWrongCodeStays() {
        open();
        toStepTwo();
        // A resend while the countdown still runs is refused locally.
        click(activity, R.id.tv_chongf);
        assertEquals("发送太快!", lastToast());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        click(activity, R.id.tv_chongf);
        until(() -> "验证码已发送".equals(lastToast()));

        type(activity, R.id.et_yanzm, "x");
        click(activity, R.id.bt_next);
        // The wrong code gets a second to be checked; staying on RegistnewTwo shows it was
        // refused.
        settle(1000);
        assertTrue(step() instanceof RegistnewTwo);
        type(activity, R.id.et_yanzm, "");
        click(activity, R.id.bt_next);
        assertEquals("请输入验证码!", lastToast());
    }

    @Test
    public void backStepsBackAndClosesAtTheFirstStep() {
        open();
        toStepTwo();
        // Back on step two returns to step one without closing; back on step one finishes the
        // activity.
        click(activity, R.id.il_back);
        until(() -> step() instanceof RegistnewOne);
        assertFalse(activity.isFinishing());
        click(activity, R.id.il_back);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyPasswordAndATakenNumberAreRefused() throws Exception {
        // Signing in first makes PHONE an existing account, so registering it again must fail.
        signIn();
        open();
        toStepTwo();
        type(activity, R.id.et_yanzm, backend.lastCode(PHONE));
        click(activity, R.id.bt_next);
        until(() -> step() instanceof RegistnewThr);
        click(activity, R.id.bt_login);
        assertEquals("请输入密码!", lastToast());
        type(activity, R.id.et_yanz, "other1");
        click(activity, R.id.bt_login);
        until(() -> "该手机号已注册".equals(lastToast()));
        assertFalse(activity.isFinishing());
        // The refused registration left the existing password in place.
        assertEquals(PASSWORD, backend.user(PHONE).get("password").getAsString());
    }
}
