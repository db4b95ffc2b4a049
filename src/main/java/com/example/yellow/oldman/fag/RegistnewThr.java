/*
 * Last step of sign-up: shows the phone number kept on RegistNewActivity, then sends it with the
 * password the user types to the register endpoint. On errcode "0" the number is saved in
 * preferences under "usercode" and the host activity finishes. The server's message is shown in a
 * toast either way.
 */
package com.example.yellow.oldman.fag;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.example.yellow.oldman.R;
import com.example.yellow.oldman.util.HttpClient;
import com.example.yellow.oldman.util.Logger;
import com.example.yellow.oldman.util.PrefsUtil;
import com.example.yellow.oldman.util.ToastUtil;
import com.example.yellow.oldman.act.RegistNewActivity;
import com.example.yellow.oldman.bean.LogRequestBean;
import com.example.yellow.oldman.bean.LogResponBean;

public class RegistnewThr extends BaseFragment {

    /**
     * Bound as a TextView, so it only shows the number that initViews copies from the activity.
     */
    @BindView(R.id.et_username)
    TextView et_username;
    @BindView(R.id.et_yanz)
    EditText et_yanz;
    @BindView(R.id.bt_login)
    Button bt_login;
    private RegistNewActivity activity;

    @Override
    public void initData() {

    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_registothr, container, false);
        activity = (RegistNewActivity) context;

        Logger.log("注册三个界面", "开始数据请求3");
        return view;
    }

    @Override
    public void initViews(View rootView, Bundle savedInstanceState) {
        // Reads the number that step one stored through setRegData.
        et_username.setText(activity.getRegData());
        bt_login.setOnClickListener(v -> {
            String pass = et_yanz.getText().toString().trim();
            // Only emptiness is checked; any non-blank password is sent as typed.
            if (pass == null || TextUtils.isEmpty(pass)) {
                ToastUtil.show(context, "请输入密码!", Toast.LENGTH_SHORT);
                return;
            }
            LogRequestBean logRequestBean = new LogRequestBean();
            // The phone number is sent as the login code.
            logRequestBean.setLogincode(activity.getRegData());
            logRequestBean.setPassword(pass);
            HttpClient.register(context, logRequestBean, new HttpClient.ApiCallback() {
                @Override
                public void onSuccess(String response) {

                    LogResponBean logResponBean = activity.gson.fromJson(response, LogResponBean.class);
                    if (logResponBean.getErrcode().equals("0")) {
                        // Saves the number shown in the view, which initViews filled from
                        // getRegData.
                        PrefsUtil.putString(context, "usercode", et_username.getText().toString().trim());//账号
                        activity.finish();
                    }
                    ToastUtil.show(context, logResponBean.getErrmsg(), Toast.LENGTH_SHORT);
                }

                @Override
                public void onFailure(String reason) {

                }
            });

        });
    }


}
