/*
 * Shows the about screen from activity_about. Its only behaviour is the back row, which closes the
 * activity.
 */
package com.example.yellow.oldman.act;

import android.os.Bundle;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.example.yellow.oldman.R;

public class AboutActivity extends BaseActivity{
    @BindView(R.id.il_back)
    LinearLayout il_back;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initView() {
        // il_back is already bound here, because BaseActivity.setContentView runs ButterKnife.bind
        // before it calls initView.
        il_back.setOnClickListener(view -> {
            finish();
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void initData() {

    }
}
