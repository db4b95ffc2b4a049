/*
 * Hosts a two-step password flow in one container, for a forgotten or a changed password as chosen
 * by the "type" extra. The steps are swapped by fragment replace transactions put on the back
 * stack. Both the back key and the toolbar back button call goBack, which pops a step, or finishes
 * when one step remains. Public accessors expose the type and the phone, and the phone is kept
 * across recreation through the saved state bundle.
 */
package com.example.yellow.oldman.act;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.example.yellow.oldman.R;
import com.example.yellow.oldman.util.ToastUtil;
import com.example.yellow.oldman.fag.ForgetPasOneFragment;
import com.example.yellow.oldman.fag.ForgetPasTwoFragment;

/*忘记密码*/
public class ForgetPasActivity extends BaseActivity {

    @BindView(R.id.il_back)
    LinearLayout il_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    private ForgetPasOneFragment stepOneFragment;
    private ForgetPasTwoFragment stepTwoFragment;
    private String type;//===1忘记密码  ===2修改密码
    private String phone;

    public String getType() {
        return type;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a recreation the restored steps still need the phone checked in step one.
        if (savedInstanceState != null) {
            phone = savedInstanceState.getString("phone");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("phone", phone);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_pas;
    }

    @Override
    public void initView() {
        type = getIntent().getStringExtra("type");
        // A missing or empty type shows a toast and closes the activity; a value other than "1" or
        // "2" keeps the layout's default title.
        if (type == null || TextUtils.isEmpty(type)) {
            ToastUtil.show(this, "数据错误", Toast.LENGTH_SHORT);
            finish();
            return;
        }
        if (type.equals("1")) {
            tv_title.setText("忘记密码");
        } else if (type.equals("2")) {
            tv_title.setText("修改密码");
        }

        // Both fragments are created once and reused, so returning to step one shows the same
        // instance. After a recreation the restored back stack already holds the steps, so step
        // one is not added again.
        stepOneFragment = new ForgetPasOneFragment();
        stepTwoFragment = new ForgetPasTwoFragment();
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            showStepOne();
        }

        il_back.setOnClickListener(view -> goBack());
    }

    @Override
    public void initData() {

    }

    public void showStepOne() {
        // Each step is pushed with addToBackStack, so after step one and step two the count is 2
        // and back pops to step one; at a count of 1, goBack finishes instead of leaving the
        // container empty.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.ll_replace, stepOneFragment);

        transaction.addToBackStack(null);
        transaction.commit();
    }

    public void showStepTwo() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.ll_replace, stepTwoFragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * 监听返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back-key event is handled, so a held key does not skip several steps;
        // repeats go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            goBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /*返回上一步，只剩一页时关闭页面*/
    private void goBack() {
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            finish();
        } else {
            getSupportFragmentManager().popBackStack();
        }
    }
}
