/*
 * Lets a signed-in user change their password. initView wires bt_login so that a click reads the
 * three text fields, runs the checks in order and stops at the first failure with a toast. When
 * every check passes, it builds a ReqBean from the usercode stored in PrefsUtil and the old and
 * confirmed passwords, then sends it through HttpClient.updatePassword. A reply with errcode 0
 * wipes the stored usercode and password and opens LoginActivity, so the user has to sign in
 * again; any other reply shows the server's errmsg.
 */
package com.example.yellow.oldman.act;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.example.yellow.oldman.R;
import com.example.yellow.oldman.util.HttpClient;
import com.example.yellow.oldman.util.Logger;
import com.example.yellow.oldman.util.PrefsUtil;
import com.example.yellow.oldman.bean.ReqBean;
import com.example.yellow.oldman.bean.ShouyeMoreBean;
import com.google.gson.Gson;

import com.example.yellow.oldman.util.ToastUtil;

public class RePassActivity extends BaseActivity {


    @BindView(R.id.bt_login)
    Button bt_login;
    @BindView(R.id.et_username)
    TextView et_username;
    @BindView(R.id.et_yanz)
    TextView et_yanz;
    @BindView(R.id.cf)
    TextView cf;

    /**
     * Created in initView before the click listener is attached, so it is set before any update
     * reply can arrive and be parsed.
     */
    private Gson gson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_re_pass;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        gson = new Gson();

        bt_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Trimming makes a field that holds only spaces count as empty in the checks
                // below, and it removes stray spaces from what is sent.
                String oldPassword = et_username.getText().toString().trim();
                String newPassword = et_yanz.getText().toString().trim();
                String confirmPassword = cf.getText().toString().trim();

                if (TextUtils.isEmpty(oldPassword)) {
                    ToastUtil.show(RePassActivity.this,"请输入密码", Toast.LENGTH_SHORT);
                } else if (TextUtils.isEmpty(newPassword)) {
                    ToastUtil.show(RePassActivity.this,"请输入新密码", Toast.LENGTH_SHORT);
                } else if (TextUtils.isEmpty(confirmPassword)) {
                    ToastUtil.show(RePassActivity.this,"请输入新密码", Toast.LENGTH_SHORT);
                } else if (!newPassword.equals(confirmPassword)) {
                    ToastUtil.show(RePassActivity.this,"两次新密码不一致", Toast.LENGTH_SHORT);

                } else {
                    String userCode = PrefsUtil.getString(RePassActivity.this, "usercode");
                    ReqBean reqBean = new ReqBean();
                    reqBean.setUsercode(userCode);
                    reqBean.setYpwd(oldPassword);
                    // At this point confirmPassword equals newPassword, so the value sent is the
                    // one the user typed twice.
                    reqBean.setNewpwd(confirmPassword);
                    HttpClient.updatePassword(RePassActivity.this, reqBean, new HttpClient.ApiCallback() {
                        @Override
                        public void onSuccess(String data) {
                            Logger.log("xiugaimima ", data);
                            ShouyeMoreBean shouyeMoreBean = gson.fromJson(data, ShouyeMoreBean.class);
                            // Only errcode 0 counts as success; any other code shows the server's
                            // message.
                            if (shouyeMoreBean.getErrcode() == 0) {
                                ToastUtil.show(RePassActivity.this,"修改成功", Toast.LENGTH_SHORT);

                                // Emptying the saved credentials means the stored login no longer
                                // holds the old password; finish then removes this screen so back
                                // does not return to it.
                                PrefsUtil.putString(RePassActivity.this, "usercode", "");
                                PrefsUtil.putString(RePassActivity.this, "password", "");

                                startActivity(new Intent(RePassActivity.this, LoginActivity.class));
                                finish();
                            } else {
                                ToastUtil.show(RePassActivity.this, shouyeMoreBean.getErrmsg(), Toast.LENGTH_SHORT);
                            }
                        }

                        @Override
                        public void onFailure(String data) {

                        }
                    });
                }

            }
        });

    }
}
