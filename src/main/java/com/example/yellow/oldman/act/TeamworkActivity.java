/*
 * Lets a user send a cooperation request made of a contact name, phone number, SMS verification
 * code, organisation name and a note of up to 120 characters. initListener wires the views, which
 * are filled by the view binding. The code button sends the phone number, and if the server
 * accepts it, the button stays disabled during a 60-second countdown. submitTeam checks that all
 * five fields are filled before posting them with the stored session id, and it closes the screen
 * when the server reports success. The text watcher and the countdown timer are fields shared
 * between these listeners and onDestroy, which detaches and stops them.
 */
package com.example.yellow.oldman.act;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.example.yellow.oldman.R;
import com.example.yellow.oldman.util.HttpClient;
import com.example.yellow.oldman.util.Logger;
import com.example.yellow.oldman.util.PrefsUtil;
import com.example.yellow.oldman.util.ToastUtil;
import com.example.yellow.oldman.bean.LogRequestBean;
import com.example.yellow.oldman.bean.LogResponBean;
import com.example.yellow.oldman.bean.TeamBean;

/**
 * The views are filled by the view binding, so they are null until binding and after unbind.
 */
public class TeamworkActivity extends BaseActivity {

    @BindView(R.id.et_dwei)
    EditText et_dwei;
    @BindView(R.id.il_back)
    LinearLayout il_back;
    @BindView(R.id.et_fujia)
    EditText et_fujia;
    @BindView(R.id.tvLeftNum)
    TextView tvLeftNum;
    @BindView(R.id.et_conact)
    EditText et_conact;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_getyz)
    TextView et_getyz;
    @BindView(R.id.et_yanz)
    EditText et_yanz;
    @BindView(R.id.bt_login)
    Button bt_login;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initListener() {
        // Each lambda captures the activity, so the listeners act on the current field values when
        // they are clicked, not when they are registered.
        il_back.setOnClickListener(view -> {
            finish();
        });

        et_fujia.addTextChangedListener(textWatcher);

        bt_login.setOnClickListener(view -> {
            submitTeam();
        });

        //获取验证码
        et_getyz.setOnClickListener(view -> {
            LogRequestBean logRequestBean = new LogRequestBean();
            // The trimmed phone must be exactly 11 characters, so "  13800000000 " passes, while a
            // 10-digit number shows the error toast and nothing is sent.
            String phone = et_phone.getText().toString().trim();
            if (phone != null && !phone.equals("")) {
                if (phone.length() != 11) {
                    ToastUtil.show(this, "请输入正确手机号!", Toast.LENGTH_SHORT);
                    return;
                }
                logRequestBean.setId(phone);
            } else {
                ToastUtil.show(this, "用户名不能为空!", Toast.LENGTH_SHORT);
                return;
            }

            HttpClient.sendAuthorized(this, logRequestBean, new HttpClient.ApiCallback() {
                @Override
                public void onSuccess(String resulteString) {
                    Logger.log("获取验证码", resulteString);
                    // The reply's errcode is compared as the string "0". Only a zero code locks
                    // the button and starts the countdown, and any other code re-enables the
                    // button with the retry label. The server message is toasted in both cases.
                    LogResponBean logResponBean = gson.fromJson(resulteString, LogResponBean.class);
                    if (logResponBean.getErrcode().equals("0")) {
                        et_getyz.setEnabled(false);
                        countDownTimer.start();
                    } else {
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                        }
                        et_getyz.setEnabled(true);
                        et_getyz.setText("再次获取");
                    }
                    ToastUtil.show(TeamworkActivity.this, logResponBean.getErrmsg(), Toast.LENGTH_SHORT);
                }

                @Override
                public void onFailure(String errorString) {
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    et_getyz.setEnabled(true);
                    et_getyz.setText("再次获取");
                }
            });
        });
    }

    //提交合作
    private void submitTeam() {
        String conactName = et_conact.getText().toString().trim();
        String conactPhone = et_phone.getText().toString().trim();
        String yanzNum = et_yanz.getText().toString().trim();
        String danWeiName = et_dwei.getText().toString().trim();
        String meno = et_fujia.getText().toString().trim();
        if (TextUtils.isEmpty(conactName)) {
            ToastUtil.show(this, "请输入联系人姓名", Toast.LENGTH_SHORT);
            return;
        }

        if (TextUtils.isEmpty(conactPhone)) {
            ToastUtil.show(this, "请输入联系人手机号", Toast.LENGTH_SHORT);
            return;
        }
        // The code is required here and sent with the TeamBean below, so the server can check it.
        if (TextUtils.isEmpty(yanzNum)) {
            ToastUtil.show(this, "请输入验证码", Toast.LENGTH_SHORT);
            return;
        }

        if (TextUtils.isEmpty(danWeiName)) {
            ToastUtil.show(this, "请输入单位名称", Toast.LENGTH_SHORT);
            return;
        }
        if (TextUtils.isEmpty(meno)) {
            ToastUtil.show(this, "请输入备注信息", Toast.LENGTH_SHORT);
            return;
        }

        TeamBean teamBean = new TeamBean();
        // The session id comes from preferences saved elsewhere and is sent with the request as
        // stored, without a check here.
        String sessionid = PrefsUtil.getString(this, "sessionid");
        teamBean.setSessionid(sessionid);
        teamBean.setName(conactName);
        teamBean.setPhone(conactPhone);
        teamBean.setCompany(danWeiName);
        teamBean.setRemark(meno);
        teamBean.setVercode(yanzNum);
        HttpClient.submitCooperation(this, teamBean, new HttpClient.ApiCallback() {
            @Override
            public void onSuccess(String resulteString) {
                Logger.log("寻求合作", resulteString);
                LogResponBean logResponBean = gson.fromJson(resulteString, LogResponBean.class);
                // The screen closes only on errcode "0", but the server message is toasted either
                // way, so a rejected submit keeps the form filled in for correction.
                if (logResponBean.getErrcode().equals("0")) {
                    finish();
                }
                ToastUtil.show(TeamworkActivity.this, logResponBean.getErrmsg(), Toast.LENGTH_SHORT);
            }

            @Override
            public void onFailure(String errorString) {
            }
        });

    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Caps the note at 120 characters by deleting everything past index 120. For example,
            // pasting to 130 characters deletes positions 120 to 129. The deletion changes the
            // Editable, so this method runs again, this time with a length of 120 and nothing to
            // delete.
            if (editable.length() > 120) {
                int end = editable.length();
                editable.delete(120, end);
            }
            // Shows the characters left: 5 typed gives "115/120", and the cap gives "0/120".
            int less = 120 - editable.length();
            tvLeftNum.setText(String.valueOf(less) + "/120");

        }
    };

    //倒计时
    private CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long l) {
            // Shows the whole seconds remaining, truncated: 45,300 ms left shows "45".
            et_getyz.setText(l / 1000 + "");
        }

        @Override
        public void onFinish() {
            et_getyz.setEnabled(true);
            et_getyz.setText("再次获取");
        }
    };

    @Override
    public void initData() {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The watcher is detached and the countdown stopped here so neither refers to this
        // activity's views any more.
        et_fujia.removeTextChangedListener(textWatcher);
        countDownTimer.cancel();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_teamwork;
    }
}
