/*
 * Sets up process-wide services. onCreate first configures OkGo with its own OkHttp client, then
 * initializes the Baidu map SDK with BD09LL coordinates and starts JPush. A static initializer
 * registers default header and footer builders for SmartRefreshLayout as soon as the class loads,
 * before any refresh layout is created. The class also keeps a token that can be set and read, and
 * a session id that can only be set.
 */
package com.example.yellow.oldman.aplication;

import android.app.Application;
import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.example.yellow.oldman.R;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class Myapplication extends Application {
    /**
     * Kept only in memory, so it is lost when the process dies and must be set again.
     */
    private String token;
    private String sessionId;

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs before the SDK setup below, and OkGo must be initialized before any request goes
        // through it.
        initOkGo();
        //初始化百度地图
        SDKInitializer.initialize(this);
        //设置坐标类型
        SDKInitializer.setCoordType(CoordType.BD09LL);
        //推送初始化
        JPushInterface.init(this);
    }
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    //替换刷新与加载控件
    static {
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                // The first colour id is the primary (background) colour and the second is the
                // accent colour used for text.
                layout.setPrimaryColorsId(R.color.background_view, R.color.headtext);
                ClassicsHeader header = new ClassicsHeader(context);
                //指定为经典Header
                header.setEnableLastTime(false);
                // The last-updated line is disabled, so only the 18-point title shows; the
                // 14-point time size applies only if that line is enabled again.
                header.setTextSizeTime(14.0F);
                header.setTextSizeTitle(18.0F);
                return header;
            }
        });
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                //指定为经典Footer
                ClassicsFooter footer = new ClassicsFooter(context);
                footer.setTextSizeTitle(20.0F);
                return footer;
            }
        });

    }

    //配置okGo全局参数
    private void initOkGo() {
        //okhttp
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        //超时时间设置
        builder.readTimeout(60000, TimeUnit.MILLISECONDS);
        builder.writeTimeout(60000, TimeUnit.MILLISECONDS);
        // The connection gets 15 seconds, while reads and writes may each take 60 000 ms, so a
        // slow response is tolerated far longer than a slow connect.
        builder.connectTimeout(15, TimeUnit.SECONDS);

        // NO_CACHE sends every request to the network, so the cache time has no effect. A retry
        // count of 1 allows one more try after a failure, so a request is attempted at most twice.
        OkGo.getInstance().init(this)                       //必须调用初始化
                 .setOkHttpClient(builder.build())
                .setCacheMode(CacheMode.NO_CACHE)
                .setCacheTime(-1)                               //设置缓存时间
                .setRetryCount(1);    //失败重试一次
    }
}
