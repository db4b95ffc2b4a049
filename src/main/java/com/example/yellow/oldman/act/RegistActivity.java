/*
 * Shows the registration page inside a ProgressWebView. initView builds the URL from HttpClient's
 * base URL plus a fixed page path whose invcode parameter is left empty, and loads that URL.
 */
package com.example.yellow.oldman.act;

import android.os.Bundle;

import butterknife.BindView;

import com.example.yellow.oldman.R;
import com.example.yellow.oldman.util.HttpClient;
import com.example.yellow.oldman.widge.ProgressWebView;

public class RegistActivity extends BaseActivity {


    @BindView(R.id.webview)
    ProgressWebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_regist;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        String url = HttpClient.getBaseUrl() + "/aspx/regin.aspx?invcode=";
        webview.loadUrl(url);
    }
}
