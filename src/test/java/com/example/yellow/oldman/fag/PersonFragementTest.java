/*
 * Tests the profile tab of the main screen. The fetched user replaces the cached nickname and
 * stores the avatar URL in preferences, the about and cooperation rows open their screens, and a
 * nickname saved on the personal-details screen reaches both the backend and the tab. When the
 * backend cannot be reached, the cached nickname stays.
 */
package com.example.yellow.oldman.fag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.example.yellow.oldman.AppCase;
import com.example.yellow.oldman.R;
import com.example.yellow.oldman.act.AboutActivity;
import com.example.yellow.oldman.act.MainActivity;
import com.example.yellow.oldman.act.PersonXqActivity;
import com.example.yellow.oldman.act.TeamworkActivity;
import com.example.yellow.oldman.util.PrefsUtil;
import com.flyco.tablayout.CommonTabLayout;

import org.junit.Test;

public class PersonFragementTest extends AppCase {

    private MainActivity main;

    /** Opens the main screen and taps its third tab ("我的"). */
    private void openProfile() {
        // The cached "nick" is written before opening, so the tab shows it first and the tests can
        // tell when it gets replaced.
        PrefsUtil.putString(context, "nick", "旧昵称");
        main = open(MainActivity.class);
        ((CommonTabLayout) main.findViewById(R.id.tl_2)).getChildAt(2).performClick();
        // The tab's views appear only after the click, so tv_nike is awaited.
        until(() -> main.findViewById(R.id.tv_nike) != null);
    }

    @Test
    public void profileShowsTheFetchedUserAndANewNickname() throws Exception {
        String session = signIn();
        // Built the same way as the file URL in the game test: "api/web/" in the base URL becomes
        // "files/item_1.png".
        String img = backend.baseUrl().replace("api/web/", "files/item_1.png");
        call("setuser", "{\"sessionid\":\"" + session + "\",\"img\":\"" + img + "\"}");
        openProfile();
        // Here the backend's nickname is the phone number, so seeing PHONE shows the fetched user
        // replaced "旧昵称".
        until(() -> PHONE.equals(text(main, R.id.tv_nike)));
        assertEquals(img, PrefsUtil.getString(context, "img"));

        click(main, R.id.rl_about);
        AboutActivity aboutActivity = next(main, AboutActivity.class);
        // Back on the about screen closes it.
        click(aboutActivity, R.id.il_back);
        assertTrue(aboutActivity.isFinishing());
        click(main, R.id.rl_hez);
        next(main, TeamworkActivity.class);

        click(main, R.id.rl_head);
        PersonXqActivity person = next(main, PersonXqActivity.class);
        assertEquals(PHONE, text(person, R.id.et_nick));
        type(person, R.id.et_nick, "新昵称");
        click(person, R.id.bt_save);
        // The tab updates without being reopened once the save succeeds.
        until(() -> "新昵称".equals(text(main, R.id.tv_nike)));
        assertEquals("修改成功", lastToast());
        assertEquals("新昵称", backend.user(PHONE).get("nick").getAsString());
    }

    @Test
    public void cachedNicknameStaysWhenTheServerCannotBeReached() throws Exception {
        signIn();
        backend.stop();
        openProfile();
        until(() -> "网络或服务器异常!".equals(lastToast()));
        assertEquals("旧昵称", text(main, R.id.tv_nike));
    }
}
