/*
 * Login screen. initView restores the saved usercode and password into the inputs and triggers a
 * login straight away when both are present. doLogin validates the trimmed inputs, sends them
 * through HttpClient.login and keeps a progress dialog up until the callback returns. On errcode 0
 * it saves the account and session details to prefs and moves to MainActivity. Links open password
 * recovery and registration.
 */
package com.example.yellow.oldman.act;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.example.yellow.oldman.R;
import com.example.yellow.oldman.util.HttpClient;
import com.example.yellow.oldman.util.Logger;
import com.example.yellow.oldman.util.PrefsUtil;
import com.example.yellow.oldman.bean.LoginBean;
import com.example.yellow.oldman.bean.RespBean;

import com.example.yellow.oldman.util.ToastUtil;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity {
    /**
     * These five fields are assigned by LoginActivity_ViewBinding, so they must not be private.
     * They are non-null only while the bindings are active.
     */
    @BindView(R.id.bt_login)
    Button bt_login;
    @BindView(R.id.tv_rigist)
    TextView tv_rigist;
    @BindView(R.id.tv_wangj)
    TextView tv_wangj;
    @BindView(R.id.et_username)
    EditText et_username;
    @BindView(R.id.et_yanz)
    EditText et_yanz;
    /**
     * Built in initView. doLogin relies on initView having run first.
     */
    private MaterialDialog progressDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        // progress(true, 0) makes the dialog indeterminate, a spinner with no numeric progress.
        progressDialog = new MaterialDialog.Builder(this)
                .content("登录中...")
                .progress(true, 0).build();
        String username = PrefsUtil.getString(this, "usercode");
        String pwd = PrefsUtil.getString(this, "password");
        // The listener must be set before callOnClick below, and the text before it too, because
        // doLogin reads the fields at once. Otherwise the automatic login would do nothing or send
        // empty values.
        bt_login.setOnClickListener(view -> doLogin());
        et_username.setText(username);
        et_yanz.setText(pwd);
        // 已保存账号密码时自动登录
        if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(pwd)) {
            // Runs the same path as a tap, so a saved but now rejected password shows the server's
            // errmsg on each launch.
            bt_login.callOnClick();
        }
        tv_wangj.setOnClickListener(view -> {
            //  忘记密码
            Intent intent = new Intent(LoginActivity.this, ForgetPasActivity.class);
            // type "1" is passed to ForgetPasActivity as a string extra.
            intent.putExtra("type", "1");
            startActivity(intent);
        });
        tv_rigist.setOnClickListener(view -> {
            //  跳转到注册
            Intent intent = new Intent(LoginActivity.this, RegistNewActivity.class);
            startActivity(intent);
        });
    }

    private void doLogin() {
        // The dialog is shown before validation, so each early return below must dismiss it.
        progressDialog.show();
        String username = et_username.getText().toString().trim();
        String pwd = et_yanz.getText().toString().trim();
        // Whitespace-only input trims to "" and is treated as empty. For example, "  " shows the
        // account prompt and sends nothing.
        if (TextUtils.isEmpty(username)) {
            ToastUtil.show(this, "请输入账号", Toast.LENGTH_SHORT);
            progressDialog.dismiss();
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            ToastUtil.show(this, "请输入密码", Toast.LENGTH_SHORT);
            progressDialog.dismiss();
            return;
        }
        LoginBean loginBean = new LoginBean();
        loginBean.setLogincode(username);
        loginBean.setPassword(pwd);
        HttpClient.login(this, loginBean, new HttpClient.ApiCallback() {
            @Override
            public void onSuccess(String response) {
                // A non-zero errcode keeps the user on this screen with the server's message. The
                // dialog is dismissed on both branches.
                RespBean bean = gson.fromJson(response, RespBean.class);
                Logger.log("登陆了", "errcode=" + bean.getErrcode());
                if (bean.getErrcode() == 0) {
                    //  登陆成功
                    saveUserInfo(bean);
                    startActivity(new Intent(LoginActivity.this, MainActivity.class));
                    // Finishing removes the login screen, so Back from MainActivity does not
                    // return here.
                    finish();
                } else {
                    ToastUtil.show(LoginActivity.this, bean.getErrmsg(), Toast.LENGTH_SHORT);
                }
                progressDialog.dismiss();
            }

            // A failed request only closes the dialog; no message is shown.
            @Override
            public void onFailure(String err) {
                progressDialog.dismiss();
            }
        });

    }

    /**
     * Reads the inputs again at response time, so it stores what they hold then. usercode and
     * password are the keys initView reads to auto-login on the next start.
     */
    private void saveUserInfo(RespBean bean) {
        // 保存用户信息
        PrefsUtil.putString(LoginActivity.this, "usercode", et_username.getText().toString().trim());
        PrefsUtil.putString(LoginActivity.this, "password", et_yanz.getText().toString().trim());
        PrefsUtil.putString(LoginActivity.this, "nick", bean.getNick());
        PrefsUtil.putString(LoginActivity.this, "img", bean.getImg());
        PrefsUtil.putString(LoginActivity.this, "sessionid", bean.getSessionid());
    }


}
