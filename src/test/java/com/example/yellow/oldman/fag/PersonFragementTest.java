package com.example.yellow.oldman.fag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.example.yellow.oldman.AppCase;
import com.example.yellow.oldman.R;
import com.example.yellow.oldman.act.AboutActivity;
import com.example.yellow.oldman.act.MainActivity;
import com.example.yellow.oldman.act.PersonXqActivity;
import com.example.yellow.oldman.act.TeamworkActivity;
import com.example.yellow.oldman.util.PrefsUtil;
import com.flyco.tablayout.CommonTabLayout;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class PersonFragementTest extends AppCase {

    private ActivityController<MainActivity> main;

    /** Opens the main screen and taps its third tab ("我的"). */
    private MainActivity openProfile() {
        PrefsUtil.putString(context, "nick", "旧昵称");
        main = Robolectric.buildActivity(MainActivity.class).setup();
        ((CommonTabLayout) main.get().findViewById(R.id.tl_2)).getChildAt(2).performClick();
        until(() -> main.get().findViewById(R.id.tv_nike) != null);
        return main.get();
    }

    private String nick() {
        return ((TextView) main.get().findViewById(R.id.tv_nike)).getText().toString();
    }

    private Intent open(int row) {
        main.get().findViewById(row).performClick();
        return shadowOf(main.get()).getNextStartedActivity();
    }

    @After
    public void closeMain() {
        main.destroy();
    }

    @Test
    public void profileShowsTheFetchedUserAndANewNickname() throws Exception {
        String session = signIn();
        String img = backend.baseUrl().replace("api/web/", "files/item_1.png");
        call("setuser", "{\"sessionid\":\"" + session + "\",\"img\":\"" + img + "\"}");
        openProfile();
        until(() -> PHONE.equals(nick()));
        assertEquals(img, PrefsUtil.getString(context, "img"));

        Intent about = open(R.id.rl_about);
        AboutActivity aboutActivity = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        aboutActivity.findViewById(R.id.il_back).performClick();
        assertTrue(aboutActivity.isFinishing());
        assertEquals(TeamworkActivity.class.getName(), open(R.id.rl_hez).getComponent().getClassName());

        PersonXqActivity person = Robolectric.buildActivity(PersonXqActivity.class, open(R.id.rl_head)).setup().get();
        EditText field = person.findViewById(R.id.et_nick);
        assertEquals(PHONE, field.getText().toString());
        field.setText("新昵称");
        person.findViewById(R.id.bt_save).performClick();
        until(() -> "新昵称".equals(nick()));
        assertEquals("修改成功", lastToast());
        assertEquals("新昵称", backend.user(PHONE).get("nick").getAsString());
    }

    @Test
    public void cachedNicknameStaysWhenTheServerCannotBeReached() throws Exception {
        signIn();
        backend.stop();
        openProfile();
        until(() -> "网络或服务器异常!".equals(lastToast()));
        assertEquals("旧昵称", nick());
    }
}
