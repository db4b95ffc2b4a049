/*
 * Tests the expired-session path. A MainActivity opened with a stored session the backend never
 * issued starts DialogActivity with type "1" and clears the push alias. The dialog, built from
 * that intent, shows the re-login message. Either of its buttons starts the login screen, clears
 * the stored password and session but keeps the user code, and finishes both the dialog and the
 * main screen.
 */
package com.example.yellow.oldman.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.example.yellow.oldman.AppCase;
import com.example.yellow.oldman.R;
import com.example.yellow.oldman.util.PrefsUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import cn.jpush.android.api.JPushInterface;

public class DialogActivityTest extends AppCase {

    /** The next started screen of the given class (other screens may start theirs meanwhile). */
    private Intent started(android.app.Activity from, Class<?> type) {
        // Pops each started intent of another class so that a later one can reach the head, and
        // keeps waiting until the wanted class is next; only then is that intent taken.
        until(() -> {
            Intent next = shadowOf(from).peekNextStartedActivity();
            if (next != null && !next.getComponent().getClassName().equals(type.getName())) {
                shadowOf(from).getNextStartedActivity();
            }
            return next != null && next.getComponent().getClassName().equals(type.getName());
        });
        return shadowOf(from).getNextStartedActivity();
    }

    @Test
    public void anExpiredSessionDropsTheAliasAndLogsOut() throws Exception {
        signIn();
        // Overwrites the session saved by signIn, so the main screen's requests carry a session
        // the backend does not know.
        PrefsUtil.putString(context, "sessionid", "expired");
        MainActivity main = open(MainActivity.class);
        Intent intent = started(main, DialogActivity.class);
        assertEquals("1", intent.getStringExtra("type"));
        assertNull(JPushInterface.getAlias());

        // Built from the captured intent so that the dialog receives the same type "1" extra the
        // main screen sent.
        DialogActivity dialog = Robolectric.buildActivity(DialogActivity.class, intent).setup().get();
        // The title and buttons live in the MaterialDialog's custom view, not in the activity's
        // own layout.
        View view = ((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView();
        assertEquals("信息失效，重新登录！", text(view, R.id.bt_title));
        click(view, R.id.rl_cancel);
        started(dialog, LoginActivity.class);
        assertEquals("", PrefsUtil.getString(context, "password"));
        assertEquals("", PrefsUtil.getString(context, "sessionid"));
        assertEquals(PHONE, PrefsUtil.getString(context, "usercode"));
        assertTrue(dialog.isFinishing());
        // Logging out also finishes the main screen that started the dialog.
        assertTrue(main.isFinishing());
        // the other button logs out the same way
        click(view, R.id.rl_sign_out);
        started(dialog, LoginActivity.class);
    }
}
