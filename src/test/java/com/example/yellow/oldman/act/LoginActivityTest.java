/*
 * Tests of the login screen, launched through the package's launch intent so that the manifest's
 * entry screen is checked as well. A good login saves the user code, the password, a nickname
 * equal to the phone and a live session, then starts MainActivity, which sets the push alias to
 * the phone. Saved credentials log in without typing. An empty field, a wrong password, a stopped
 * backend and no network each keep the screen, show their own toast and leave no dialog showing.
 */
package com.example.yellow.oldman.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.example.yellow.oldman.AppCase;
import com.example.yellow.oldman.R;
import com.example.yellow.oldman.aplication.Myapplication;
import com.example.yellow.oldman.util.PrefsUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import cn.jpush.android.api.JPushInterface;

public class LoginActivityTest extends AppCase {

    private LoginActivity launch() {
        // Fails unless the launch intent resolves to LoginActivity.
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(LoginActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(LoginActivity.class, launcher).setup().get();
    }

    private void login(LoginActivity activity, String user, String pwd) {
        type(activity, R.id.et_username, user);
        // The password goes into et_yanz.
        type(activity, R.id.et_yanz, pwd);
        click(activity, R.id.bt_login);
    }

    @Test
    public void logsInSavesTheUserAndOpensMainWithThePushAlias() throws Exception {
        // The test context is the app's own Application subclass, so its setup has run.
        assertTrue(context instanceof Myapplication);
        account(PHONE, PASSWORD);
        LoginActivity activity = launch();
        login(activity, PHONE, PASSWORD);
        until(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertEquals(PHONE, PrefsUtil.getString(context, "usercode"));
        assertEquals(PASSWORD, PrefsUtil.getString(context, "password"));
        assertEquals(PHONE, PrefsUtil.getString(context, "nick"));
        String session = PrefsUtil.getString(context, "sessionid");
        // The saved session is live on the backend: getuser accepts it with errcode 0.
        assertEquals(0, call("getuser", "{\"sessionid\":\"" + session + "\"}").get("errcode").getAsInt());

        // The push alias is set only once MainActivity is created from the started intent.
        Robolectric.buildActivity(MainActivity.class, next).setup();
        assertEquals(PHONE, JPushInterface.getAlias());
    }

    @Test
    public void savedCredentialsLogInByThemselves() throws Exception {
        signIn();
        LoginActivity activity = launch();
        until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyFieldsWrongPasswordAndNoServerKeepTheLoginScreen() throws Exception {
        account(PHONE, PASSWORD);
        LoginActivity activity = launch();
        login(activity, "", PASSWORD);
        assertEquals("请输入账号", lastToast());
        // A password of one space is rejected like an empty one.
        login(activity, PHONE, " ");
        assertEquals("请输入密码", lastToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        login(activity, PHONE, "wrong");
        until(() -> "密码错误".equals(lastToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        backend.stop();
        login(activity, PHONE, PASSWORD);
        until(() -> "网络或服务器异常!".equals(lastToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // With no active network the login stops before any request, so the toast is checked at
        // once without waiting.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        login(activity, PHONE, PASSWORD);
        assertEquals("网络连接错误!", lastToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // None of the failed attempts stored a session.
        assertEquals("", PrefsUtil.getString(context, "sessionid"));
    }
}
