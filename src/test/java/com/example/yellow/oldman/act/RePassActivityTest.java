package com.example.yellow.oldman.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.example.yellow.oldman.AppCase;
import com.example.yellow.oldman.R;
import com.example.yellow.oldman.util.PrefsUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

public class RePassActivityTest extends AppCase {

    private RePassActivity activity;

    private void open() throws Exception {
        signIn();
        PersonXqActivity person = Robolectric.buildActivity(PersonXqActivity.class).setup().get();
        person.findViewById(R.id.rl_repass).performClick();
        activity = Robolectric.buildActivity(RePassActivity.class,
                shadowOf(person).getNextStartedActivity()).setup().get();
    }

    private void submit(String old, String now, String again) {
        ((TextView) activity.findViewById(R.id.et_username)).setText(old);
        ((TextView) activity.findViewById(R.id.et_yanz)).setText(now);
        ((TextView) activity.findViewById(R.id.cf)).setText(again);
        activity.findViewById(R.id.bt_login).performClick();
    }

    @Test
    public void changesThePasswordAndLogsInAgain() throws Exception {
        open();
        submit(PASSWORD, "newpw1", "newpw1");
        until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("修改成功", lastToast());
        assertEquals("newpw1", backend.user(PHONE).get("password").getAsString());
        assertEquals("", PrefsUtil.getString(context, "usercode"));
        assertEquals("", PrefsUtil.getString(context, "password"));
        assertTrue(activity.isFinishing());

        Intent next = shadowOf(activity).getNextStartedActivity();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        ((TextView) login.findViewById(R.id.et_username)).setText(PHONE);
        ((TextView) login.findViewById(R.id.et_yanz)).setText("newpw1");
        login.findViewById(R.id.bt_login).performClick();
        until(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void fieldsAreCheckedInOrderAndAWrongOldPasswordChangesNothing() throws Exception {
        open();
        submit("", "", "");
        assertEquals("请输入密码", lastToast());
        submit(PASSWORD, "", "x");
        assertEquals("请输入新密码", lastToast());
        submit(PASSWORD, "a", "");
        assertEquals("请输入新密码", lastToast());
        submit(PASSWORD, "a", "b");
        assertEquals("两次新密码不一致", lastToast());

        submit("wrong", "newpw1", "newpw1");
        long settled = System.currentTimeMillis() + 1000;
        until(() -> System.currentTimeMillis() > settled);
        assertFalse(activity.isFinishing());
        assertEquals(PASSWORD, backend.user(PHONE).get("password").getAsString());
        assertEquals(PHONE, PrefsUtil.getString(context, "usercode"));
    }
}
