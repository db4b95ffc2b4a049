/*
 * WebView with a thin horizontal ProgressBar laid over its top edge. WebChromeClient progress
 * updates the bar, which hides once progress reaches 100. The plain WebViewClient keeps link
 * navigation inside this view.
 */
package com.example.yellow.oldman.widge;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

/**
 * 顶部带加载进度条的 WebView，页面内的链接仍在本视图打开
 */
public class ProgressWebView extends WebView {

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        final ProgressBar progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // WebView's absolute LayoutParams: full width, 3 dp high (truncated to pixels), at x 0, y
        // 0.
        addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (3 * getResources().getDisplayMetrics().density), 0, 0));
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient());
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // Shown again for any progress below 100, so the bar reappears for later page
                // loads.
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        });
    }
}
