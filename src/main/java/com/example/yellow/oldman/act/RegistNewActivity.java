/*
 * Hosts a multi-step registration as three fragments that take turns in the ll_replace container.
 * Each showFragment method replaces the container and pushes the change onto the back stack, so
 * the first step already takes one entry. Back, from the hardware key or the il_back view, goes
 * through goBack: with one entry left it closes the activity, otherwise it returns to the previous
 * step. regData is a plain String kept on the activity and shared through its public getter and
 * setter.
 */
package com.example.yellow.oldman.act;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.example.yellow.oldman.R;
import com.example.yellow.oldman.fag.RegistnewOne;
import com.example.yellow.oldman.fag.RegistnewThr;
import com.example.yellow.oldman.fag.RegistnewTwo;

public class RegistNewActivity extends BaseActivity {

    @BindView(R.id.il_back)
    LinearLayout il_back;
    /**
     * The three step fragments are created once in initView and reused, so showing a step again
     * puts back the same instance.
     */
    private RegistnewOne fragmentOne;
    private RegistnewTwo fragmentTwo;
    private RegistnewThr fragmentThree;
    @BindView(R.id.ll_replace)
    LinearLayout ll_replace;
    private String regData;

    public String getRegData() {
        return regData;
    }

    public void setRegData(String regData) {
        this.regData = regData;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_regist_new;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

        fragmentOne = new RegistnewOne();
        fragmentTwo = new RegistnewTwo();
        fragmentThree = new RegistnewThr();
        showFragmentOne();

        il_back.setOnClickListener(v -> goBack());


    }

    public void showFragmentOne() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.ll_replace, fragmentOne);
        // Adding even the first step makes the back stack count 1 on entry; goBack reads that
        // count as the signal to finish instead of popping to an empty container.
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    public void showFragmentTwo() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.ll_replace, fragmentTwo);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    public void showFragmentThree() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.ll_replace, fragmentThree);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the first key-down of a back press is handled here; repeats from holding the key
        // fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {

            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void goBack() {
        // Example: after step one and then step two the count is 2, so back pops to step one
        // (count 1), and the next back closes the activity.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            finish();
        } else {
            getSupportFragmentManager().popBackStack();
        }
    }


}
