/*
 * Opens three screens directly. The copy screen builds its text from the "id" and "fenxiang"
 * preferences and copies it to the clipboard, the registration web screen loads a page under the
 * backend base URL with an empty invitation code, and the map screen only has to show its window.
 */
package com.example.yellow.oldman.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.webkit.WebView;

import com.example.yellow.oldman.AppCase;
import com.example.yellow.oldman.R;
import com.example.yellow.oldman.util.PrefsUtil;

import org.junit.Test;

/** Screens nothing in the app starts: started with their own intents. */
public class SmallScreensTest extends AppCase {

    @Test
    public void fuzhiCopiesItsText() {
        // Both preferences are written before the screen opens, and the shown id and text come
        // from them.
        PrefsUtil.putString(context, "id", "8866");
        String share = backend.baseUrl() + "share";
        PrefsUtil.putString(context, "fenxiang", share);
        FuzhiAcitivty activity = open(FuzhiAcitivty.class);
        assertEquals("8866", text(activity, R.id.tv_id));
        String text = text(activity, R.id.tv_con);
        assertTrue(text.contains("飆車地址是：" + share + "\n我的邀请码是:8866"));
        click(activity, R.id.bt_login);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard receives the whole tv_con text, not just the id.
        assertEquals(text, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", lastToast());
    }

    @Test
    public void registLoadsTheServersPage() {
        RegistActivity activity = open(RegistActivity.class);
        // Expected URL is the base URL plus "/aspx/regin.aspx?invcode=", with nothing after
        // invcode=.
        assertEquals(backend.baseUrl() + "/aspx/regin.aspx?invcode=",
                shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void biduOpens() {
        assertTrue(open(BiduActivity.class).getWindow().getDecorView().isShown());
    }
}
