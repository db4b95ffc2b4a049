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
import org.robolectric.Robolectric;

import java.time.Duration;

public class RegistNewActivityTest extends AppCase {

    private RegistNewActivity activity;

    /** Opens the screen the way the login screen's "register" link does. */
    private void open() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_rigist).performClick();
        activity = Robolectric.buildActivity(RegistNewActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        until(() -> step() instanceof RegistnewOne);
    }

    private Fragment step() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.ll_replace);
    }

    private View view(int id) {
        return step().getView().findViewById(id);
    }

    private void type(int id, String text) {
        ((TextView) view(id)).setText(text);
    }

    private void toStepTwo() {
        type(R.id.et_username, PHONE);
        view(R.id.bt_next).performClick();
        until(() -> step() instanceof RegistnewTwo);
    }

    @Test
    public void registersInThreeSteps() {
        open();
        toStepTwo();
        assertNotNull(backend.lastCode(PHONE));
        assertEquals(PHONE, ((TextView) view(R.id.tv_phone)).getText().toString());
        type(R.id.et_yanzm, backend.lastCode(PHONE));
        view(R.id.bt_next).performClick();
        until(() -> step() instanceof RegistnewThr);
        assertEquals(PHONE, ((TextView) view(R.id.et_username)).getText().toString());
        type(R.id.et_yanz, PASSWORD);
        view(R.id.bt_login).performClick();
        until(() -> activity.isFinishing());

        assertEquals("注册成功", lastToast());
        assertEquals(PASSWORD, backend.user(PHONE).get("password").getAsString());
        assertEquals(PHONE, PrefsUtil.getString(context, "usercode"));
    }

    @Test
    public void phoneNeedsElevenCharactersAndTheCodeLocksTheButtonForAMinute() {
        open();
        type(R.id.et_username, "");
        view(R.id.bt_next).performClick();
        assertEquals("用户名不能为空!", lastToast());
        type(R.id.et_username, "1380000000");
        view(R.id.bt_next).performClick();
        assertEquals("请输入正确手机号!", lastToast());
        assertNull(backend.lastCode("1380000000"));

        View next = view(R.id.bt_next);
        toStepTwo();
        assertFalse(next.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(next.isEnabled());
        assertEquals("再次获取", ((TextView) next).getText().toString());
    }

    @Test
    public void resendWaitsForTheCountdownAndAWrongCodeStays() {
        open();
        toStepTwo();
        String first = backend.lastCode(PHONE);
        view(R.id.tv_chongf).performClick();
        assertEquals("发送太快!", lastToast());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        view(R.id.tv_chongf).performClick();
        until(() -> "验证码已发送".equals(lastToast()));

        type(R.id.et_yanzm, first.equals(backend.lastCode(PHONE)) ? "x" : first);
        view(R.id.bt_next).performClick();
        long settled = System.currentTimeMillis() + 1000;
        until(() -> System.currentTimeMillis() > settled);
        assertTrue(step() instanceof RegistnewTwo);
        type(R.id.et_yanzm, "");
        view(R.id.bt_next).performClick();
        assertEquals("请输入验证码!", lastToast());
    }

    @Test
    public void backStepsBackAndClosesAtTheFirstStep() {
        open();
        toStepTwo();
        activity.findViewById(R.id.il_back).performClick();
        until(() -> step() instanceof RegistnewOne);
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.il_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyPasswordAndATakenNumberAreRefused() throws Exception {
        signIn();
        open();
        toStepTwo();
        type(R.id.et_yanzm, backend.lastCode(PHONE));
        view(R.id.bt_next).performClick();
        until(() -> step() instanceof RegistnewThr);
        view(R.id.bt_login).performClick();
        assertEquals("请输入密码!", lastToast());
        type(R.id.et_yanz, "other1");
        view(R.id.bt_login).performClick();
        until(() -> "该手机号已注册".equals(lastToast()));
        assertFalse(activity.isFinishing());
        assertEquals(PASSWORD, backend.user(PHONE).get("password").getAsString());
    }
}
