/*
 * Drives the change-password screen, reached from the personal-details screen. A good change
 * updates the backend password, clears the stored "usercode" and "password" preferences, closes
 * the screen and starts the login screen. The other test checks the order of the field checks, and
 * that a wrong old password changes neither the backend nor the stored account.
 */
package com.example.yellow.oldman.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.example.yellow.oldman.AppCase;
import com.example.yellow.oldman.R;
import com.example.yellow.oldman.util.PrefsUtil;

import org.junit.Test;

public class RePassActivityTest extends AppCase {

    private RePassActivity activity;

    /**
     * Signing in first makes PASSWORD the account's current password; the screen is reached
     * through the rl_repass row, as a user would reach it.
     */
    private void open() throws Exception {
        signIn();
        PersonXqActivity person = open(PersonXqActivity.class);
        click(person, R.id.rl_repass);
        activity = next(person, RePassActivity.class);
    }

    /**
     * From the messages: et_username takes the old password, et_yanz the new one and cf the
     * repeat.
     */
    private void submit(String old, String now, String again) {
        type(activity, R.id.et_username, old);
        type(activity, R.id.et_yanz, now);
        type(activity, R.id.cf, again);
        click(activity, R.id.bt_login);
    }

    @Test
    public void changesThePasswordAndLogsInAgain() throws Exception {
        open();
        submit(PASSWORD, "newpw1", "newpw1");
        // The change is asynchronous, so the login screen being started is the signal that it
        // finished.
        until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("修改成功", lastToast());
        assertEquals("newpw1", backend.user(PHONE).get("password").getAsString());
        assertEquals("", PrefsUtil.getString(context, "usercode"));
        assertEquals("", PrefsUtil.getString(context, "password"));
        assertTrue(activity.isFinishing());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void fieldsAreCheckedInOrderAndAWrongOldPasswordChangesNothing() throws Exception {
        open();
        submit("", "", "");
        assertEquals("请输入密码", lastToast());
        // An empty new password is reported even when the repeat is filled, and an empty repeat
        // gets the same message.
        submit(PASSWORD, "", "x");
        assertEquals("请输入新密码", lastToast());
        submit(PASSWORD, "a", "");
        assertEquals("请输入新密码", lastToast());
        submit(PASSWORD, "a", "b");
        assertEquals("两次新密码不一致", lastToast());

        submit("wrong", "newpw1", "newpw1");
        // The refused request gets a second to return; no toast is checked for it, only that
        // nothing changed.
        settle(1000);
        assertFalse(activity.isFinishing());
        assertEquals(PASSWORD, backend.user(PHONE).get("password").getAsString());
        assertEquals(PHONE, PrefsUtil.getString(context, "usercode"));
    }
}
