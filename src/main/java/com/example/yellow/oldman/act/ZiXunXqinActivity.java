/*
 * Shows one news article by sending its id with a stored session id, passing the returned text to
 * a web view and loading a local HTML page into it. initData first reads the article id and title
 * from the intent and shows the progress bar, then makes the request; the bar is hidden after an
 * error reply, a failure or a successful load, but not when loading the page throws and the screen
 * closes instead. The web view's timers follow the activity's pause and resume, and it is detached
 * and destroyed on exit. Both the back key and onBackPressed step back through the web view's
 * history before closing the screen.
 */
package com.example.yellow.oldman.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.example.yellow.oldman.R;
import com.example.yellow.oldman.util.HttpClient;
import com.example.yellow.oldman.util.Logger;
import com.example.yellow.oldman.util.PrefsUtil;
import com.example.yellow.oldman.util.ToastUtil;
import com.example.yellow.oldman.bean.ZixunListBean;
import com.example.yellow.oldman.bean.ZixunRqBean;
import com.example.yellow.oldman.widge.MyWebView;

public class ZiXunXqinActivity extends BaseActivity {
    /**
     * Article id from the "textid" extra; initViews must set it before requestDetail sends it.
     */
    private String textId;
    private String title;
    @BindView(R.id.mywebview)
    MyWebView myweb;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.il_back)
    LinearLayout il_back;
    private String content;
    @BindView(R.id.ll_webfa)
    LinearLayout ll_webfa;
    @BindView(R.id.pb)
    ProgressBar pb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_zi_xun_xqin;
    }

    @Override
    public void initEvents() {

    }

    @Override
    public void initData() {
        // Order matters: initViews reads textId from the intent, and the request made by loadData
        // needs it.
        initViews();
        loadData();
    }

    private void initViews() {
        il_back.setOnClickListener(v -> ZiXunXqinActivity.this.finish());
        Intent intent = getIntent();
        textId = intent.getStringExtra("textid");
        title = intent.getStringExtra("texttitle");
        pb.setVisibility(View.VISIBLE);
        tv_title.setText(title);
    }

    @Override
    public void onPause() {
        // pauseTimers applies to every web view in the process, not just this one.
        myweb.onPause();
        myweb.pauseTimers();
        super.onPause();
    }

    @Override
    public void onResume() {
        myweb.resumeTimers();
        myweb.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        if (myweb != null) {
            // The web view is taken out of its parent and its children cleared before destroy, so
            // it is detached when torn down.
            ll_webfa.removeView(myweb);
            myweb.removeAllViews();
            myweb.destroy();
        }
        // With myweb null, the back handlers below skip the history check and just finish.
        myweb = null;
        super.onDestroy();
    }

    private void loadData() {
        requestDetail();
    }

    private void requestDetail() {
        ZixunRqBean bean = new ZixunRqBean();
        bean.setSessionid(PrefsUtil.getString(ZiXunXqinActivity.this, "sessionid"));
        bean.setInfomationid(textId);
        HttpClient.getNewsDetail(this, bean, new HttpClient.ApiCallback() {

            @Override
            public void onSuccess(String s) {
                Logger.log("资讯详情", s);
                // errcode picks the path: 0 stores the article text and loads the page, any other
                // code shows errmsg in a short toast; the progress bar is hidden in both cases.
                ZixunListBean bean = gson.fromJson(s, ZixunListBean.class);
                if (bean.getErrcode() == 0) {
                    content = bean.getText();
                    // The text is given to the web view before the local page is requested.
                    myweb.setData(content);
                    try {
                        myweb.loadUrl("file:////android_asset/newscontent.html");
                    } catch (Exception e) {
                        e.printStackTrace();
                        // If loading throws, the screen closes and the return skips hiding the
                        // progress bar.
                        finish();
                        return;
                    }
                } else {
                    ToastUtil.show(ZiXunXqinActivity.this, bean.getErrmsg(), Toast.LENGTH_SHORT);
                }
                pb.setVisibility(View.GONE);
            }

            /** 失败回调 */
            @Override
            public void onFailure(String msg) {
                pb.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // The back key pops one page of web history when there is one, otherwise it closes
                // the screen; returning true in both cases stops the default back handling.
                if (myweb != null
                        && myweb.canGoBack()) {
                    myweb.goBack();
                } else {
                    finish();
                }
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // Same rule as onKeyDown, for back presses that arrive here.
        if (myweb != null && myweb.canGoBack()) {
            myweb.goBack();
        } else {
            finish();
            super.onBackPressed();
        }

    }


}
