package com.example.yellow.oldman.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.example.yellow.oldman.AppCase;
import com.example.yellow.oldman.R;
import com.example.yellow.oldman.util.PrefsUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import cn.jpush.android.api.JPushInterface;

public class DialogActivityTest extends AppCase {

    /** The next started screen of the given class (other screens may start theirs meanwhile). */
    private Intent started(android.app.Activity from, Class<?> type) {
        until(() -> {
            Intent next = shadowOf(from).peekNextStartedActivity();
            if (next != null && !next.getComponent().getClassName().equals(type.getName())) {
                shadowOf(from).getNextStartedActivity();
            }
            return next != null && next.getComponent().getClassName().equals(type.getName());
        });
        return shadowOf(from).getNextStartedActivity();
    }

    private DialogActivity logOutWith(Intent intent, int button) {
        DialogActivity dialog = Robolectric.buildActivity(DialogActivity.class, intent).setup().get();
        View view = ((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView();
        assertEquals("信息失效，重新登录！", ((TextView) view.findViewById(R.id.bt_title)).getText().toString());
        view.findViewById(button).performClick();
        assertEquals(LoginActivity.class.getName(), started(dialog, LoginActivity.class).getComponent().getClassName());
        assertEquals("", PrefsUtil.getString(context, "password"));
        assertEquals("", PrefsUtil.getString(context, "sessionid"));
        assertTrue(dialog.isFinishing());
        return dialog;
    }

    @Test
    public void anExpiredSessionDropsTheAliasAndLogsOut() throws Exception {
        signIn();
        PrefsUtil.putString(context, "sessionid", "expired");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Intent dialog = started(main.get(), DialogActivity.class);
        assertEquals("1", dialog.getStringExtra("type"));
        assertNull(JPushInterface.getAlias());

        logOutWith(dialog, R.id.rl_cancel);
        assertTrue(main.get().isFinishing());
        main.destroy();
    }

    @Test
    public void signOutLogsOutToo() throws Exception {
        signIn();
        logOutWith(DialogActivity.start(context, "1", ""), R.id.rl_sign_out);
        assertEquals(PHONE, PrefsUtil.getString(context, "usercode"));
    }
}
