/*
 * Sends the app's server requests. Each endpoint method appends its path to getBaseUrl and passes
 * its bean to post_json, which serializes the bean with the shared Gson and posts it as a JSON
 * body through OkGo. uploadFile goes through upload_file instead, as a form post with a file. Both
 * senders check network availability first and normally end in handleResult, which calls either
 * onSuccess or onFailure on the given ApiCallback. A JSON reply whose errcode is "1" is broadcast
 * as an EventBus message instead, and the callback is not called.
 */
package com.example.yellow.oldman.util;

import android.content.Context;
import android.widget.Toast;

import com.example.yellow.oldman.bean.BindMessUp;
import com.example.yellow.oldman.bean.Constants;
import com.example.yellow.oldman.bean.DangerupBean;
import com.example.yellow.oldman.bean.EventMessage;
import com.example.yellow.oldman.bean.LogRequestBean;
import com.example.yellow.oldman.bean.LogResponBean;
import com.example.yellow.oldman.bean.QingqUPbean;
import com.example.yellow.oldman.bean.TeamBean;
import com.example.yellow.oldman.bean.UserMessageBean;
import com.example.yellow.oldman.bean.ZixunRqBean;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.HashMap;

/**
 * Http请求工具类
 */
public class HttpClient {

    /**
     * Chooses which of the two built-in hosts getBaseUrl falls back to. The field is public and
     * mutable, and the URL is rebuilt on each call, so changing it affects every request made
     * afterwards.
     */
    public static boolean useTestServer = true;

    /**
     * Builds the prefix on every call rather than caching it, so the system property and
     * useTestServer are both read per request. The result always ends with the api/web path and a
     * trailing slash, so endpoint names are appended to it directly.
     */
    public static String getBaseUrl() {
        // The system property "oldman.server" points the app at another server (e.g. a local one).
        return System.getProperty("oldman.server",
                useTestServer ? "http://203.0.113.10:8889" : "http://192.168.1.100:8889") + "/api/web/";
    }

    /**
     * One Gson instance is shared: post_json uses it to serialize request beans, and its success
     * handler uses it to read the errcode field of replies.
     */
    private static Gson gson = new Gson();


    /*======================================================================
     * 发布种类
     **/


    /**
     * 注册之发送获取验证码
     */
    public static void sendAuthorized(Context context, LogRequestBean bean, ApiCallback callback) {
        // Like every endpoint method below, this only fixes the path. The bean's fields, turned
        // into JSON by Gson, make up the whole request body.
        post_json(getBaseUrl() + "sendautthorized", context, bean, callback);
    }

    public static void checkVerifyCode(Context context, LogRequestBean bean, ApiCallback callback) {
        post_json(getBaseUrl() + "yzautthorized", context, bean, callback);
    }

    /**
     * 注册
     */
    public static void register(Context context, LogRequestBean bean, ApiCallback callback) {
        post_json(getBaseUrl() + "register", context, bean, callback);
    }



    /**
     * 登陆信息发布
     */
    public static void setUser(Context context, UserMessageBean bean, ApiCallback callback) {
        post_json(getBaseUrl() + "setuser", context, bean, callback);
    }

    /**
     * 获取用户登陆信息值
     */
    public static void getUserInfo(Context context, LogRequestBean bean, ApiCallback callback) {
        post_json(getBaseUrl() + "getuser", context, bean, callback);
    }

    /**
     * 修改密码
     */
    public static void resetPassword(Context context, LogRequestBean bean, ApiCallback callback) {
        post_json(getBaseUrl() + "updatepwd", context, bean, callback);
    }




    /*======================================================================
     * 设备信息之发布网络请求
     **/



    /**
     * 设备类型
     */
    public static void getDeviceTypeList(Context context, LogRequestBean bean, ApiCallback callback) {
        post_json(getBaseUrl() + "GetDevTypeList", context, bean, callback);
    }

    public static void loadCardList(Context context, LogRequestBean bean, ApiCallback callback) {
        post_json(getBaseUrl() + "DeviceList", context, bean, callback);
    }

    /**
     * 设备绑定
     */
    public static void bindDevice(Context context, BindMessUp up, ApiCallback callback) {
        // The device methods below all take a BindMessUp, so one bean type carries the data for
        // binding, editing, deleting and the in-use check.
        post_json(getBaseUrl() + "DeviceBind", context, up, callback);
    }

    /**
     * 修改设备信息
     */
    public static void updateDevice(Context context, BindMessUp up, ApiCallback callback) {
        post_json(getBaseUrl() + "EditDevice", context, up, callback);
    }

    /**
     * 删除设备
     */
    public static void unbindDevice(Context context, BindMessUp up, ApiCallback callback) {
        post_json(getBaseUrl() + "DelDevice", context, up, callback);
    }

    /**
     * 查询设备是否在使用中
     */
    public static void isDeviceBound(Context context, BindMessUp up, ApiCallback callback) {
        post_json(getBaseUrl() + "IsExistenceDeviceBind", context, up, callback);
    }

    /*======================================================================
     * 亲情号码为发布网络请求
     **/

    /**
     * 亲情号码设置
     */
    public static void setFamilyNumbers(Context context, QingqUPbean pbean, ApiCallback callback) {
        // The family-number and whitelist methods share QingqUPbean for both reading and writing.
        // Get and set differ only in the endpoint path.
        post_json(getBaseUrl() + "setfamily", context, pbean, callback);
    }

    /**
     * 家庭成员获取
     */
    public static void getFamilyNumbers(Context context, QingqUPbean pbean, ApiCallback callback) {
        post_json(getBaseUrl() + "GetFamilyNum", context, pbean, callback);
    }


    /**
     * 白名单获取
     */
    public static void getWhiteList(Context context, QingqUPbean pbean, ApiCallback callback) {
        post_json(getBaseUrl() + "GetWhiteNum", context, pbean, callback);
    }


    /**
     * 白名单设置
     */
    public static void setWhiteList(Context context, QingqUPbean pbean, ApiCallback callback) {
        post_json(getBaseUrl() + "setWhiteNames", context, pbean, callback);
    }


    /*======================================================================
     * 资讯为发布网络请求
     **/

    /**
     * 资讯获取
     */
    public static void getZixunList(Context context, ZixunRqBean bean, ApiCallback callback) {
        post_json(getBaseUrl() + "GetinfomationByPage", context, bean, callback);
    }

    public static void getNewsDetail(Context context, ZixunRqBean bean, ApiCallback callback) {
        post_json(getBaseUrl() + "ReadInformation", context, bean, callback);
    }

    public static void requestLocation(Context context, ZixunRqBean bean, ApiCallback callback) {
        post_json(getBaseUrl() + "getlocation", context, bean, callback);
    }


    /*======================================================================
     * 安全区为发布网络请求
     **/

    /**
     * 安全区设置
     */
    public static void addDangerArea(Context context, DangerupBean bean, ApiCallback callback) {
        post_json(getBaseUrl() + "SetDanger", context, bean, callback);
    }

    /**
     * 删除安全区
     */
    public static void deleteDangerArea(Context context, DangerupBean bean, ApiCallback callback) {
        post_json(getBaseUrl() + "deldanger", context, bean, callback);
    }

    /**
     * 安全区获取
     */
    public static void getDangerAreaList(Context context, DangerupBean bean, ApiCallback callback) {
        post_json(getBaseUrl() + "getdanger", context, bean, callback);
    }

    /**
     * requestDeviceSetting and getSportPath reuse DangerupBean, the same request bean as the area
     * methods.
     */
    public static void requestDeviceSetting(Context context, DangerupBean bean, ApiCallback callback) {
        post_json(getBaseUrl() + "setstatusway", context, bean, callback);
    }


    /**
     * 轨迹路线数据获取
     */
    public static void getSportPath(Context context, DangerupBean bean, ApiCallback callback) {
        post_json(getBaseUrl() + "getcardgps", context, bean, callback);
    }


    public static void post(Context context, ZixunRqBean bean, ApiCallback callback) {
        post_json(getBaseUrl() + "linting", context, bean, callback);
    }


    /*======================================================================
     * 协助者为发布网络请求
     **/

    /**
     * 协作者设置
     */
    public static void submitCooperation(Context context, TeamBean bean, ApiCallback callback) {
        post_json(getBaseUrl() + "setcooper", context, bean, callback);
    }


    /*======================================================================
     * 升级数据的网络请求
     **/

    /**
     * 版本升级
     */
    public static void checkVersion(Context context, HashMap map, ApiCallback callback) {
        // Gson writes a HashMap as a JSON object of its entries, so callers put the request fields
        // into the map directly instead of into a bean.
        post_json(getBaseUrl() + "getAppEdition", context, map, callback);
    }







    /**
     * The methods from here down accept any Object, so nothing checks the body's shape at compile
     * time; Gson serializes whatever is passed.
     */
    public static void loadMore(Context context,Object up,ApiCallback callback){
        post_json(getBaseUrl() + "getgengduotwo",context,up,callback);
    }
    public static void loadLatest(Context context,Object up,ApiCallback callback){
        post_json(getBaseUrl() + "getzuixintwo",context,up,callback);
    }
    public static void login(Context context,Object up,ApiCallback callback){
        post_json(getBaseUrl() + "login",context,up,callback);
    }
    public static void loadAds(Context context,Object up,ApiCallback callback){
        post_json(getBaseUrl() + "getguanggaotutwo",context,up,callback);
    }
    public static void updatePassword(Context context,Object up,ApiCallback callback){
        post_json(getBaseUrl() + "updatepassword",context,up,callback);
    }
    public static void getLunbotu(Context context,Object up,ApiCallback callback){
        post_json(getBaseUrl() + "getlunbotu",context,up,callback);
    }

    /**
     * 文件的上传
     */
    public static void uploadFile(Context context, File up, HashMap<String,String> params, ApiCallback callback) {
        // Posts to ImgUpload through upload_file, which sends params as form fields and the file
        // under the key pic.
        upload_file(getBaseUrl() + "ImgUpload", context, up,params, callback, 1);
    }


    /**
     * 提交图片到服务器
     *
     * @param context
     * @param callback
     */
    public static void upload_file(final String url, final Context context, File file,HashMap<String,String> params, final ApiCallback callback, final int type) {
        // Without a connection no request is made: the callback gets onFailure with the error
        // text, a toast is shown, and the method returns.
        if (!AppHandler.isNetworkAvailable(context)) {
            handleResult(2, "网络连接错误!", callback, 1);
            ToastUtil.show(context, "网络连接错误!", Toast.LENGTH_SHORT);
            return;
        }
        // Tagging with the context lets OkGo cancel requests by that tag. The caller's params are
        // added first, then the file under pic, so the body is a form with a file part.
        OkGo.<String>post(url)//
                .tag(context)//
                .params(params)
                .params("pic", file)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The raw body goes straight to onSuccess. Unlike post_json, upload
                        // replies get no errcode check.
                        handleResult(1, response.body(), callback, type);
                        Logger.debug("post_json数据请求返回的初始数据", " response =" + response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // The body passed on may be null; in that case handleResult substitutes
                        // its default failure text.
                        super.onError(response);
                        ToastUtil.show(context, "网络或服务器异常!", Toast.LENGTH_SHORT);
                        Logger.debug("网络或服务器异常", " response =" + url);
                        Logger.debug("返回的数据",response.getException().toString());
                        handleResult(2, response.body(), callback, type);
                    }


                    // Each progress step is logged and forwarded to the callback's onProgress,
                    // which does nothing unless the caller overrides it.
                    @Override
                    public void uploadProgress(Progress progress) {
                        super.uploadProgress(progress);
                        Logger.debug("返回的进度",""+progress.fraction);
                        if (callback != null){
                            callback.onProgress(progress);
                        }

                    }
                });
    }



    /**
     * 提交formJson格式的内容
     *
     * @param context
     * @param callback
     */
    public static void post_json(final String url, final Context context, Object up, final ApiCallback callback) {
        // Same offline short-circuit as upload_file: no request is made, onFailure is called once
        // with the error text, and a toast is shown.
        if (!AppHandler.isNetworkAvailable(context)) {
            handleResult(2, "网络连接错误!", callback, 1);
            ToastUtil.show(context, "网络连接错误!", Toast.LENGTH_SHORT);
            return;
        }
        // Serializes the bean before the request is built, so later changes to the bean do not
        // affect this request.
        String jsonup = gson.toJson(up);
        Logger.debug("post_json数据请求", " url=" + url);
        OkGo.<String>post(url)//
                .tag(context)//
                .upJson(jsonup)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger.debug("post_json数据请求返回的初始数据", " response =" + response.body());
                        String body=response.body();
                        if(body!=null){
                            try {
                                // Every JSON reply is first read as LogResponBean to check for an
                                // expired login. An errcode of "1" posts a type_shixiao
                                // EventMessage over EventBus and returns, so the caller's callback
                                // never runs for that reply.
                                LogResponBean logbean = gson.fromJson(body, LogResponBean.class);
                                if (logbean.getErrcode().equals("1")) {//登陆失效，清楚用户数据，进入登陆界面
                                    EventBus.getDefault().post(new EventMessage(Constants.type_shixiao));
                                    return;
                                }
                            } catch (Exception e) {
                                // A body that is not JSON, or whose parse yields no errcode, lands
                                // here. The error is logged and the body still goes to onSuccess,
                                // so callers must handle such content themselves.
                                e.printStackTrace();
                                Logger.error("自定义异常", "json格式化异常");
                            }
                        }
                        // Every reply except an expired-login one reaches onSuccess unchanged,
                        // including replies with other error codes, which callers must interpret.
                        handleResult(1, response.body(), callback, 0);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // On an HTTP or transport failure a toast is shown, then onFailure
                        // receives the response body if there is one.
                        ToastUtil.show(context, "网络或服务器异常!", Toast.LENGTH_SHORT);
                        Logger.debug("网络或服务器异常", " response =" + url);
                        handleResult(2, response.body(), callback, 0);
                    }
                });
    }


    /**
     * 统一处理问题
     *
     * @param succ
     * @param bodys
     * @param callback
     */
    private static void handleResult(int succ, String bodys, ApiCallback callback, int typeacc) {
        // A succ of 1 means onSuccess, and any other value means onFailure. A null body becomes ""
        // on success and "erro" on failure, so callbacks never receive null. With a null callback
        // this does nothing.
        if (succ == 1) {
            if (callback != null) {
                callback.onSuccess(bodys == null ? "" : bodys);
            }
        } else {
            if (callback != null) {
                callback.onFailure(bodys == null ? "erro" : bodys);
            }
        }
    }

    /**
     * Callers subclass this to receive results. onSuccess and onFailure must be implemented;
     * onProgress is optional, and only upload_file calls it.
     */
    public static abstract class ApiCallback {

        public abstract void onSuccess(String content);

        public abstract void onFailure(String error);

        //进度
        public void onProgress(Progress msg){
        }

    }
}
