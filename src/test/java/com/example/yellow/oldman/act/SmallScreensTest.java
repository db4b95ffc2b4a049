package com.example.yellow.oldman.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.webkit.WebView;
import android.widget.TextView;

import com.example.yellow.oldman.AppCase;
import com.example.yellow.oldman.R;
import com.example.yellow.oldman.util.PrefsUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Screens nothing in the app starts: started with their own intents. */
public class SmallScreensTest extends AppCase {

    @Test
    public void fuzhiCopiesItsText() {
        PrefsUtil.putString(context, "id", "8866");
        PrefsUtil.putString(context, "fenxiang", "http://127.0.0.1/share");
        FuzhiAcitivty activity = Robolectric.buildActivity(FuzhiAcitivty.class).setup().get();
        assertEquals("8866", ((TextView) activity.findViewById(R.id.tv_id)).getText().toString());
        String text = ((TextView) activity.findViewById(R.id.tv_con)).getText().toString();
        assertTrue(text.contains("飆車地址是：http://127.0.0.1/share\n我的邀请码是:8866"));
        activity.findViewById(R.id.bt_login).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(text, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", lastToast());
    }

    @Test
    public void registLoadsTheServersPage() throws Exception {
        RegistActivity activity = Robolectric.buildActivity(RegistActivity.class).setup().get();
        String url = shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl();
        assertEquals(backend.baseUrl() + "/aspx/regin.aspx?invcode=", url);
        // Robolectric 的 WebView 不取网页: 照同一地址取一次, 后台答的是注册页
        try (Response page = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals(200, page.code());
            assertTrue(page.body().string().contains("<title>注册</title>"));
        }
    }

    @Test
    public void biduOpens() {
        BiduActivity activity = Robolectric.buildActivity(BiduActivity.class).setup().get();
        assertTrue(activity.getWindow().getDecorView().isShown());
    }
}
