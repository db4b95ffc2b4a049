/*
 * First step of sign-up: the user enters a phone number, and pressing next asks the server to send
 * a verification code. The number is stored on the host RegistNewActivity through setRegData, so
 * later steps can read it. On errcode "0" the button is disabled, a 60-second countdown shows the
 * seconds left on it, and the activity switches to step two. On an error code or a failed request
 * the countdown stops and the button again reads "再次获取".
 */
package com.example.yellow.oldman.fag;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;

import com.example.yellow.oldman.R;
import com.example.yellow.oldman.util.HttpClient;
import com.example.yellow.oldman.util.Logger;
import com.example.yellow.oldman.util.ToastUtil;
import com.example.yellow.oldman.act.RegistNewActivity;
import com.example.yellow.oldman.bean.LogRequestBean;
import com.example.yellow.oldman.bean.LogResponBean;

public class RegistnewOne extends BaseFragment {

    @BindView(R.id.bt_next)
    Button bt_next;
    @BindView(R.id.et_username)
    EditText et_username;

    /**
     * The host activity, cast from context in createContentView; outside a RegistNewActivity that
     * cast throws ClassCastException.
     */
    private RegistNewActivity activity;


    /**
     * Runs for 60000 ms with 1000 ms ticks. The label is the remaining milliseconds divided by
     * 1000 as an integer, so 59400 ms left shows "59".
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {

            bt_next.setText(millisUntilFinished / 1000 + "");
        }

        @Override
        public void onFinish() {

            // When the time runs out, the button is enabled again for another request.
            bt_next.setEnabled(true);
            bt_next.setText("再次获取");
        }
    };


    @Override
    public void initData() {

    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_registone, container, false);
        activity = (RegistNewActivity) context;
        Logger.log("注册三个界面", "开始数据请求1");

        return view;
    }

    @Override
    public void initViews(View rootView, Bundle savedInstanceState) {
        bt_next.setOnClickListener(v -> {

            LogRequestBean logRequestBean = new LogRequestBean();
            String name = et_username.getText().toString().trim();
            // Blank input after trimming is refused first, then anything shorter than 11
            // characters; the characters are not checked for digits. For example, "1380013" has
            // length 7 and is refused.
            if (name == null || name.equals("")) {
                ToastUtil.show(context, "用户名不能为空!", Toast.LENGTH_SHORT);
                return;
            }
            if (name.length() < 11) {
                ToastUtil.show(context, "请输入正确手机号!", Toast.LENGTH_SHORT);
                return;
            }
            logRequestBean.setId(name);
            // The number is stored on the activity before the request, so it is set even if the
            // server later refuses.
            activity.setRegData(name);
            HttpClient.sendAuthorized(context, logRequestBean, new HttpClient.ApiCallback() {
                @Override
                public void onSuccess(String response) {
                    Logger.log("获取验证码", response);
                    LogResponBean logResponBean = activity.gson.fromJson(response, LogResponBean.class);
                    // errcode is compared as a string here; any value other than "0" takes the
                    // reset branch.
                    if (logResponBean.getErrcode().equals("0")) {
                        bt_next.setEnabled(false);
                        countDownTimer.start();
                        activity.showFragmentTwo();
                    } else {
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                        }
                        bt_next.setEnabled(true);
                        bt_next.setText("再次获取");
                    }
                    // The server's message is shown in both branches.
                    ToastUtil.show(context, logResponBean.getErrmsg(), Toast.LENGTH_SHORT);

                }

                @Override
                public void onFailure(String reason) {
                    // A network failure only resets the button; no message is shown to the user.
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    bt_next.setEnabled(true);
                    bt_next.setText("再次获取");
                }
            });

        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The countdown stops with the fragment, so it no longer keeps it or its views alive.
        countDownTimer.cancel();
    }
}
