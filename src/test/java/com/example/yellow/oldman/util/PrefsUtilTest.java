package com.example.yellow.oldman.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PrefsUtilTest {

    @Test
    public void clearLoginInfoKeepsTheUserCode() {
        Context context = RuntimeEnvironment.getApplication();
        PrefsUtil.putValue(context, "usercode", "13800000000");
        PrefsUtil.putValue(context, "password", "secret");
        PrefsUtil.clearLoginInfo(context);
        assertEquals("", PrefsUtil.getString2(context, "password"));
        assertEquals("13800000000", PrefsUtil.getString2(context, "usercode"));
    }
}
