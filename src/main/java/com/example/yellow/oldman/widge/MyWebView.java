/*
 * WebView with JavaScript turned on and a "news" object whose getData returns the text last passed
 * to setData, or "" if none. setData only stores the text, so a loaded page sees new data only
 * when it calls getData again.
 */
package com.example.yellow.oldman.widge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

/**
 * 显示资讯正文的 WebView：setData 保存正文，页面 assets/newscontent.html 通过 JS 接口 "news" 的 getData() 取出显示
 */
public class MyWebView extends WebView {

    private String data;

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new Object() {
            // This annotation is what exposes getData to page scripts on current Android versions.
            @JavascriptInterface
            public String getData() {
                return data == null ? "" : data;
            }
        }, "news");
    }

    public void setData(String data) {
        this.data = data;
    }
}
