/*
 * Shows the activity_bidu layout and has no behaviour of its own. Every init hook is empty, and
 * the layout also comes from getLayoutId through BaseActivity.onCreate.
 */
package com.example.yellow.oldman.act;

import android.os.Bundle;

import com.example.yellow.oldman.R;

public class BiduActivity extends BaseActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bidu);
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_bidu;
    }
    @Override
    public void initView() {



    }

    @Override
    public void initData() {

    }
}
