/*
 * Runs the second step of the password reset. The new password is entered twice, and when both
 * entries are non-empty and equal it is sent, with the phone stored on ForgetPasActivity as the
 * login code. On errcode "0", type "1" closes the activity. Type "2" instead clears saved
 * preferences, finishes the activities tracked by AccountManager, and opens the login screen. The
 * server message is toasted after every successful reply.
 */
package com.example.yellow.oldman.fag;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;

import com.example.yellow.oldman.R;
import com.example.yellow.oldman.act.ForgetPasActivity;
import com.example.yellow.oldman.act.LoginActivity;
import com.example.yellow.oldman.bean.LogRequestBean;
import com.example.yellow.oldman.bean.LogResponBean;
import com.example.yellow.oldman.util.AccountManager;
import com.example.yellow.oldman.util.HttpClient;
import com.example.yellow.oldman.util.Logger;
import com.example.yellow.oldman.util.PrefsUtil;
import com.example.yellow.oldman.util.ToastUtil;

public class ForgetPasTwoFragment extends BaseFragment {
    @BindView(R.id.bt_login)
    Button bt_login;
    @BindView(R.id.et_passone)
    EditText et_passone;
    @BindView(R.id.et_pass)
    EditText et_pass;
    private ForgetPasActivity activity;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_forgettwo, container, false);
        activity = (ForgetPasActivity) context;
        return view;
    }

    @Override
    public void initViews(View rootView, final Bundle savedInstanceState) {
        LogRequestBean bean = new LogRequestBean();
        // The phone is read once, at view setup, so step one must already have stored it; later
        // changes on the activity do not reach this bean.
        bean.setLogincode(activity.getPhone());
        bt_login.setOnClickListener((e) -> {
            // The local named phone holds the confirmed password; an empty result means validation
            // failed and a toast was already shown.
            String phone = getValidPassword();
            if (!TextUtils.isEmpty(phone)) {
                // One bean is reused for every tap, so each tap overwrites its password before
                // sending.
                bean.setPassword(phone);
                HttpClient.resetPassword(context, bean, new HttpClient.ApiCallback() {
                    @Override
                    public void onSuccess(String response) {
                        Logger.log("修改密码",response);
                        LogResponBean mBean = gson.fromJson(response, LogResponBean.class);
                        if (mBean.getErrcode().equals("0")){
                            String type = activity.getType();
                            if (type.equals("1")){
                                activity.finish();
                            }else if (type.equals("2")){
                                PrefsUtil.clear(context);
                                AccountManager.getInstance().finishAll();
                                startActivity(new Intent(context, LoginActivity.class));
                            }
                        }
                        ToastUtil.show(context, mBean.getErrmsg(), Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onFailure(String response) {

                    }
                });
            }
        });
    }

    @Override
    public void initData() {

    }

    /**
     * Returns the second entry only when both trimmed entries are non-empty and equal. For
     * example, "abc " and "abc" match after trimming. Otherwise it shows a toast and returns an
     * empty string.
     */
    private String getValidPassword() {
        String password1 = et_passone.getText().toString().trim();
        String password2 = et_pass.getText().toString().trim();
        if (TextUtils.isEmpty(password1) || TextUtils.isEmpty(password2)){
            ToastUtil.show(context, "请输入密码", Toast.LENGTH_SHORT);
            return "";
        }else if (!password1.equals(password2)){
            ToastUtil.show(context, "两次密码输入不一致", Toast.LENGTH_SHORT);
            return "";
        }
        return password2;
    }
}
