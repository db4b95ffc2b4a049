/*
 * Runs the first step of the password reset hosted by ForgetPasActivity. Tapping the label
 * requests a code for the typed account id, and a reply with errcode "0" starts a 60-second
 * countdown on that label. The login tap sends the id and the entered code, and on errcode "0" the
 * activity shows step two. The id is also stored on the activity as the phone, for the next step.
 * For type "1" the account field stays editable; otherwise it is prefilled from the saved usercode
 * and locked.
 */
package com.example.yellow.oldman.fag;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.example.yellow.oldman.R;
import com.example.yellow.oldman.act.ForgetPasActivity;
import com.example.yellow.oldman.bean.LogRequestBean;
import com.example.yellow.oldman.bean.LogResponBean;
import com.example.yellow.oldman.util.HttpClient;
import com.example.yellow.oldman.util.Logger;
import com.example.yellow.oldman.util.PrefsUtil;
import com.example.yellow.oldman.util.ToastUtil;

public class ForgetPasOneFragment extends BaseFragment {

    @BindView(R.id.tv_djs)
    TextView tv_djs;
    @BindView(R.id.bt_login)
    Button bt_login;
    @BindView(R.id.et_username)
    EditText et_username;
    @BindView(R.id.et_pass)
    EditText et_pass;

    private ForgetPasActivity activity;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_forgetone, container, false);
        // context was set in onAttach, which precedes onCreateView, so this cast sees the host; it
        // throws ClassCastException for any other host.
        activity = (ForgetPasActivity) context;
        return view;
    }

    @Override
    public void initViews(View rootView, final Bundle savedInstanceState) {
        // getType() must be non-null here, since equals is called on it.
        if (activity.getType().equals("1")){
            et_username.setFocusable(true);
        }else {
            String usercode = PrefsUtil.getString(context, "usercode");
            et_username.setText(usercode);
            et_username.setFocusable(false);
        }
        // validateInput both checks the fields and copies them into phone and verifyCode, which
        // this request then reads.
        bt_login.setOnClickListener(n->{
            if(validateInput()){
                LogRequestBean bean = new LogRequestBean();
                bean.setAuttphone(phone);
                bean.setVercode(verifyCode);
                activity.setPhone(phone);
                HttpClient.checkVerifyCode(context,bean, new HttpClient.ApiCallback() {
                    @Override
                    public void onSuccess(String response) {
                        Logger.log("修改密码验证码结果",response);
                        LogResponBean logResponBean = gson.fromJson(response, LogResponBean.class);
                        // errcode is compared as text, so only exactly "0" moves to step two; any
                        // other value shows the server's errmsg and stays here.
                        if (logResponBean.getErrcode().equals("0")){
                            activity.showStepTwo();
                        }else {
                            ToastUtil.show(context,logResponBean.getErrmsg(), Toast.LENGTH_SHORT);
                        }

                    }

                    @Override
                    public void onFailure(String response) {
                    }
                });
            }
        });
        tv_djs.setOnClickListener(n->{
            // The label is disabled while counting down, and this guard ignores taps until
            // onFinish or an error re-enables it.
            if (!tv_djs.isEnabled()){
                return;
            }
            LogRequestBean bean = new LogRequestBean();
            // The trimmed account text is sent as the id and, on success, is recorded as the
            // phone.
            bean.setId(et_username.getText().toString().trim());
            HttpClient.sendAuthorized(context,bean, new HttpClient.ApiCallback() {
                @Override
                public void onSuccess(String response) {
                    Logger.log("获取验证码",response);
                    LogResponBean logResponBean = gson.fromJson(response, LogResponBean.class);
                    if (logResponBean.getErrcode().equals("0")){
                        // The countdown starts and the label is disabled only after the server
                        // accepts the request.
                        countDownTimer.start();
                        tv_djs.setEnabled(false);
                        activity.setPhone(bean.getId());
                    }else {
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                        }
                        tv_djs.setEnabled(true);
                        tv_djs.setText("重新获取验证码");
                    }
                    // The server message is shown for both accepted and rejected requests.
                    ToastUtil.show(context,logResponBean.getErrmsg(), Toast.LENGTH_SHORT);
                }

                @Override
                public void onFailure(String response) {
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    tv_djs.setEnabled(true);
                    tv_djs.setText("重新获取验证码");
                }
            });
        });
    }

    @Override
    public void initData() {

    }

    /**
     * The timer runs 60 000 ms with 1 000 ms ticks, and the label shows the whole seconds left.
     * For example, 42 500 ms left shows 42 after integer division. onFinish re-enables the label.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(final long millisUntilFinished) {
            tv_djs.setText(millisUntilFinished / 1000 + "");
        }

        @Override
        public void onFinish() {
            tv_djs.setEnabled(true);
            tv_djs.setText("重新获取验证码");

        }
    };

    /**
     * Both are overwritten by validateInput on every login tap before the check request reads
     * them.
     */
    private String phone;
    private String verifyCode;

    /**
     * Returns false and shows a toast when either trimmed field is empty, so whitespace-only input
     * counts as empty.
     */
    private boolean validateInput() {
            phone = et_username.getText().toString().trim();
            verifyCode = et_pass.getText().toString().trim();
        if (phone.isEmpty() || verifyCode.isEmpty()) {
            ToastUtil.show(context, "账号或密码为空", Toast.LENGTH_SHORT);
            return false;
        }
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The countdown stops with the fragment, so it no longer keeps it or its views alive.
        countDownTimer.cancel();
    }
}
