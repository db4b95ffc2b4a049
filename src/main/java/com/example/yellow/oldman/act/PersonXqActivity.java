/*
 * Shows the saved avatar and nickname, sends a new nickname to the server, and opens the two
 * password screens. initData fills et_nick, which initView assigns, so initView has to run first.
 * saveNick sends the trimmed nickname with the stored sessionid through HttpClient.setUser. On
 * errcode 0 it posts EventMessage "0" on the default EventBus so that listening pages reload the
 * user.
 */
package com.example.yellow.oldman.act;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.example.yellow.oldman.R;
import com.example.yellow.oldman.bean.EventMessage;
import com.example.yellow.oldman.bean.RespBean;
import com.example.yellow.oldman.bean.UserMessageBean;
import com.example.yellow.oldman.util.HttpClient;
import com.example.yellow.oldman.util.PrefsUtil;
import com.example.yellow.oldman.util.ToastUtil;
import com.example.yellow.oldman.widge.CircleImageView;

import org.greenrobot.eventbus.EventBus;

/**
 * 个人信息：显示保存的头像和昵称，修改昵称后通知"我的"页面重新获取；可进入修改密码（旧密码）和验证码修改密码（type "2"）。
 */
public class PersonXqActivity extends BaseActivity {

    /**
     * Nickname field, filled from the stored "nick" in initData and read by saveNick.
     */
    private EditText et_nick;

    @Override
    public int getLayoutId() {
        return R.layout.activity_person_xq;
    }

    @Override
    public void initView() {
        et_nick = (EditText) findViewById(R.id.et_nick);
        findViewById(R.id.il_back).setOnClickListener(v -> finish());
        findViewById(R.id.bt_save).setOnClickListener(v -> saveNick());
        findViewById(R.id.rl_repass).setOnClickListener(v -> startActivity(new Intent(this, RePassActivity.class)));
        // The "type" extra "2" selects the verification-code password change in ForgetPasActivity.
        findViewById(R.id.rl_forget).setOnClickListener(v ->
                startActivity(new Intent(this, ForgetPasActivity.class).putExtra("type", "2")));
    }

    @Override
    public void initData() {
        // If the stored image fails to load, R.drawable.persons is shown instead.
        Glide.with(this).load(PrefsUtil.getString(this, "img")).error(R.drawable.persons)
                .into((CircleImageView) findViewById(R.id.iv_ic));
        et_nick.setText(PrefsUtil.getString(this, "nick"));
    }

    private void saveNick() {
        // Trimming means a nickname of only spaces counts as empty and is rejected before any
        // request is made.
        String nick = et_nick.getText().toString().trim();
        if (TextUtils.isEmpty(nick)) {
            ToastUtil.show(this, "请输入昵称", Toast.LENGTH_SHORT);
            return;
        }
        UserMessageBean bean = new UserMessageBean();
        bean.setSessionid(PrefsUtil.getString(this, "sessionid"));
        bean.setNick(nick);
        HttpClient.setUser(this, bean, new HttpClient.ApiCallback() {
            @Override
            public void onSuccess(String response) {
                RespBean respBean = gson.fromJson(response, RespBean.class);
                // Only errcode 0 counts as success; any other value shows the server's errmsg as a
                // toast.
                if (respBean.getErrcode() == 0) {
                    // "我的"页面收到 "0" 后重新获取用户信息
                    EventBus.getDefault().post(new EventMessage("0"));
                    ToastUtil.show(PersonXqActivity.this, "修改成功", Toast.LENGTH_SHORT);
                } else {
                    ToastUtil.show(PersonXqActivity.this, respBean.getErrmsg(), Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onFailure(String error) {
            }
        });
    }
}
