/*
 * Tests the per-device menu. The dial entry starts ACTION_DIAL with the SIM number. The listen-in
 * entry registers a listen on the backend and shows a waiting dialog that closes on its own. The
 * six grid entries each open their screen, and the missing-number and refused cases answer with
 * toasts instead.
 */
package com.example.yellow.oldman.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;

import com.example.yellow.oldman.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

public class CardColltActivityTest extends DeviceCase {

    @Test
    public void dialsListensInAndOpensEveryEntry() throws Exception {
        bind(signIn(), "D1", "1", "SIMPhone", "13900000009");
        CardColltActivity menu = open(CardColltActivity.class, "devicecode", "D1", "simphone", "13900000009");
        click(menu, R.id.ll_boh);
        Intent dial = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000009", dial.getDataString());

        click(menu, R.id.ll_jiet);
        // The waiting dialog appears only after the backend call, so the test waits for it.
        until(() -> ShadowDialog.getLatestDialog() != null);
        Dialog wait = ShadowDialog.getLatestDialog();
        assertTrue(wait.isShowing());
        // The backend must have recorded a listen request with the signed-in phone as the number
        // to call back.
        assertEquals(PHONE, backend.device("D1").getAsJsonArray("listens").get(0).getAsJsonObject().get("phone").getAsString());
        // Advancing the main looper by two seconds must be enough for the waiting dialog to close
        // itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertFalse(wait.isShowing());

        GridView grid = menu.findViewById(R.id.gv_menu);
        assertEquals(6, grid.getChildCount());
        Class<?>[] screens = {NumberSetActivity.class, WhiteNumActivity.class, DangerPathListActivity.class,
                SportPathActivity.class, LocationSetActivity.class, CommonSenseActivity.class};
        for (int i = 0; i < 6; i++) {
            grid.performItemClick(grid.getChildAt(i), i, i);
            Intent next = shadowOf(menu).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            // Only the first five screens get the device code; the last, the common-sense page,
            // gets none.
            assertEquals(i < 5 ? "D1" : null, next.getStringExtra("devicecode"));
        }
    }

    @Test
    public void noSimNumberAndARefusedListenGiveMessages() throws Exception {
        signIn();
        // NOT-MINE is not bound to this account and the SIM number is empty, so both entries must
        // fail.
        CardColltActivity menu = open(CardColltActivity.class, "devicecode", "NOT-MINE", "simphone", "");
        click(menu, R.id.ll_boh);
        assertEquals("绑定者手机号码为空", lastToast());
        assertNull(shadowOf(menu).getNextStartedActivity());

        click(menu, R.id.ll_jiet);
        until(() -> "设备不存在或未绑定".equals(lastToast()));
        // A refused listen shows no waiting dialog at all.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
