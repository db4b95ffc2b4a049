/*
 * Second step of sign-up: shows the phone number from RegistNewActivity, lets the user ask for the
 * code again, and checks the entered code with the server. A 60-second timer started in initViews
 * controls resending through the resendEnabled flag. A successful resend clears the flag and
 * restarts the timer. When the server accepts the code with errcode "0", the activity moves to
 * step three. Both click handlers share one LogRequestBean built in initViews.
 */
package com.example.yellow.oldman.fag;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.example.yellow.oldman.R;
import com.example.yellow.oldman.util.HttpClient;
import com.example.yellow.oldman.util.Logger;
import com.example.yellow.oldman.util.ToastUtil;
import com.example.yellow.oldman.act.RegistNewActivity;
import com.example.yellow.oldman.bean.LogRequestBean;
import com.example.yellow.oldman.bean.LogResponBean;

public class RegistnewTwo extends BaseFragment {

    @BindView(R.id.bt_next)
    TextView bt_next;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_chongf)
    TextView tv_chongf;
    @BindView(R.id.et_yanzm)
    EditText et_yanzm;

    private RegistNewActivity activity;


    /**
     * False while the 60-second wait is running; only the timer's onFinish sets it to true.
     */
    private boolean resendEnabled = false;

    /**
     * onTick does nothing; only the moment the timer finishes matters.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {


        }

        @Override
        public void onFinish() {
            resendEnabled = true;

        }
    };


    @Override
    public void initData() {

    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_registtwo, container, false);
        activity = (RegistNewActivity) context;
        Logger.log("注册三个界面", "开始数据请求2");


        return view;
    }

    @Override
    public void initViews(View rootView, Bundle savedInstanceState) {
        // Built once and captured by both lambdas, so the phone and code set by the next button
        // stay on it for later resend requests too.
        LogRequestBean logRequestBean = new LogRequestBean();
        logRequestBean.setId(activity.getRegData());


        // The timer starts on entering this step, because step one has just sent a code; a resend
        // tap within 60 s is refused.
        countDownTimer.start();
        tv_phone.setText(activity.getRegData());

        tv_chongf.setOnClickListener(v -> {
            // Example: a tap 20 s after entering shows "发送太快!" and sends nothing.
            if (!resendEnabled) {
                ToastUtil.show(context, "发送太快!", Toast.LENGTH_SHORT);
                return;
            }
            HttpClient.sendAuthorized(context, logRequestBean, new HttpClient.ApiCallback() {
                @Override
                public void onSuccess(String response) {
                    Logger.log("获取验证码", response);
                    LogResponBean logResponBean = activity.gson.fromJson(response, LogResponBean.class);

                    // Only an accepted resend restarts the wait; on an error code the flag stays
                    // true, so the user can try again at once.
                    if (logResponBean.getErrcode().equals("0")) {
                        resendEnabled = false;
                        // Calling start() on a finished CountDownTimer runs it again from the full
                        // 60 seconds.
                        countDownTimer.start();
                    }
                    ToastUtil.show(context, logResponBean.getErrmsg(), Toast.LENGTH_SHORT);

                }

                @Override
                public void onFailure(String reason) {


                }
            });

        });

        bt_next.setOnClickListener(v -> {
            String pass = et_yanzm.getText().toString().trim();

            // Only emptiness is checked before sending; the server decides whether the code is
            // right.
            if (pass == null || TextUtils.isEmpty(pass)) {
                ToastUtil.show(context, "请输入验证码!", Toast.LENGTH_SHORT);
                return;
            }

            logRequestBean.setAuttphone(activity.getRegData());//手机号
            logRequestBean.setVercode(pass);//验证码


            HttpClient.checkVerifyCode(context, logRequestBean, new HttpClient.ApiCallback() {
                @Override
                public void onSuccess(String response) {
                    LogResponBean logResponBean = activity.gson.fromJson(response, LogResponBean.class);

                    // A non-zero errcode does nothing visible, and the user stays on this step.
                    if (logResponBean.getErrcode().equals("0")) activity.showFragmentThree();
                }

                @Override
                public void onFailure(String reason) {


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
