/*
 * Hosts a three-tab home screen, switches pages by swapping fragments into the same container, and
 * checks the server for a newer app version at startup. When the server reports a higher version
 * code, a dialog offers the update. Its confirm button starts a DownloadThread, which streams the
 * file to local storage and reports progress to the main thread through the handler with message
 * codes 2, 3 and 1. Code 1 closes the dialog and hands the file to the system installer only if
 * the file's signatures match the installed app's. The activity stays registered on EventBus from
 * initView until onDestroy, and an event of the matching type clears the push alias and opens
 * DialogActivity.
 */
package com.example.yellow.oldman.act;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.FileProvider;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.afollestad.materialdialogs.MaterialDialog;
import com.example.yellow.oldman.R;
import com.example.yellow.oldman.bean.Constants;
import com.example.yellow.oldman.util.AppHandler;
import com.example.yellow.oldman.util.HttpClient;
import com.example.yellow.oldman.util.Logger;
import com.example.yellow.oldman.util.PrefsUtil;
import com.example.yellow.oldman.util.ToastUtil;
import com.example.yellow.oldman.bean.EventMessage;
import com.example.yellow.oldman.bean.TabEntity;
import com.example.yellow.oldman.bean.VersionBean;
import com.example.yellow.oldman.fag.BaseFragment;
import com.example.yellow.oldman.fag.PersonFragement;
import com.example.yellow.oldman.fag.ShouyeFragment;
import com.example.yellow.oldman.fag.ZixunFragment;
import dolphin.tools.common.widget.TrackProgressBar;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {

    private FragmentManager fragmentManager;
    /**
     * Pages indexed by tab position: index 0, 1 and 2 line up with the entries of tabTitles,
     * tabIcons and tabSelectedIcons, so all four must keep the same order and length.
     */
    private List<Fragment> fragments;
    @BindView(R.id.tl_2)
    CommonTabLayout mTabLayout_2;
    private int currentTab;

    private String[] tabTitles = {"首页", "资讯", "我的"};
    private int[] tabIcons = {R.drawable.shouye, R.drawable.zixun, R.drawable.person};
    private int[] tabSelectedIcons = {R.drawable.shouye_s, R.drawable.zixun_s, R.drawable.person_s};
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    public void initView() {
        // Registering here pairs with the unregister in onDestroy, so events are only delivered
        // while the activity exists.
        EventBus.getDefault().register(this);
        fragmentManager = getSupportFragmentManager();
        fragments = new ArrayList<>();
        ShouyeFragment sf = new ShouyeFragment();
        ZixunFragment zxf = new ZixunFragment();
        PersonFragement pf = new PersonFragement();
        fragments.add(sf);
        fragments.add(zxf);
        fragments.add(pf);

    }

    @Override
    public void initData() {

        setAlias();
        // Builds one tab entry per title, so tabTitles sets the tab count and both icon arrays
        // must have at least as many entries.
        for(int i=0;i<tabTitles.length;i++){
            tabEntities.add(new TabEntity(tabTitles[i],tabSelectedIcons[i],tabIcons[i]));
        }
        mTabLayout_2.setTabData(tabEntities);
        // Relies on the fragment list from initView; each tab change replaces the container
        // content rather than adding to it.
        mTabLayout_2.setOnTabSelectListener(new OnTabSelectListener() {

            @Override
            public void onTabSelect(int position) {
                currentTab = position;//当前位置
                //点击进行初始化页面
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.vp_main, fragments.get(position));
                transaction.commit();

            }

            @Override
            public void onTabReselect(int position) {
                //点击首页后刷新页面 再次选择调用接口

                Logger.log("再次选择之后调用刷新:"+position);
                // Reads the page from currentTab, which equals the reselected position because
                // onTabSelect always updates it first; the cast needs every page to extend
                // BaseFragment, and only the home page reloads on reselect.
                BaseFragment fr= (BaseFragment) fragments.get(currentTab);
                if(fr instanceof ShouyeFragment){
                    fr.initData();
                }
            }

        });

        // Shows the first page right away, because setCurrentTab alone does not run the
        // transaction in onTabSelect.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.vp_main, fragments.get(0));
        transaction.commit();
        currentTab=0;
        mTabLayout_2.setCurrentTab(0);

        checkVersion();
    }

    private void checkVersion() {
        HashMap params = new HashMap<String, String>();
        params.put("type", "android");
        // Sends type "android"; a network failure is ignored, so no dialog or message appears.
        HttpClient.checkVersion(this, params, new HttpClient.ApiCallback() {
            @Override
            public void onSuccess(String response) {
                Logger.info("版本信息",response);
                VersionBean vb= gson.fromJson(response,VersionBean.class);
                if(vb.getErrcode()==0){
                    // Offers the update only when the server's version code is strictly higher
                    // than the installed one, for example 12 against 11; an equal code does
                    // nothing.
                    if(vb.getVersioncode()>AppHandler.getVersionCode(MainActivity.this)){

                        showUpdateDialog(vb.getUpdateaddress(),vb.getMessage());
                    }

                }else{
                    ToastUtil.show(MainActivity.this,vb.getErrmsg(),Toast.LENGTH_SHORT);
                }

            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

    /**
     * Ties push messages to the stored user code, using sequence 1; the same sequence is used when
     * the alias is removed in onMessageEvent.
     */
    private void setAlias() {
        JPushInterface.setAlias(MainActivity.this, 1, PrefsUtil.getString(MainActivity.this, "usercode"));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back sends the whole task to the background instead of finishing the activity, so its
        // state and the download thread survive.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //退回桌面,而不是onpause掉
            moveTaskToBack(false);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private MaterialDialog updateDialog;
    /**
     * Returns early when AppHandler.canShowUpdate reports false.
     */
    private void showUpdateDialog(final String url, String msg) {
        if(!AppHandler.canShowUpdate(this)){

            return;
        }
        // The dialog and its listeners are built once, so later calls reuse the message text and
        // URL captured on the first call and only show it again.
        if(updateDialog==null){
            updateDialog=new MaterialDialog.Builder(this)
                    .customView(R.layout.layout_upload_dialogdt, false)
                    .build();
            View vi= updateDialog.getCustomView();
            RelativeLayout rl_cancel=(RelativeLayout)vi.findViewById(R.id.rl_cancel);
            RelativeLayout rl_sure=(RelativeLayout)vi.findViewById(R.id.rl_sure);
            final LinearLayout ll_uploadxinxi=(LinearLayout)vi.findViewById(R.id.ll_uploadxinxi);
            final RelativeLayout rl_download=(RelativeLayout)vi.findViewById(R.id.rl_download);
            TextView tv_vontent=(TextView) vi.findViewById(R.id.tv_vontent);
            tv_vontent.setText(msg);
            progressBar=(TrackProgressBar) vi.findViewById(R.id.mprogress);
            rl_cancel.setOnClickListener(view -> updateDialog.dismiss());
            // Switches the dialog from the message view to the progress view before the download
            // starts.
            rl_sure.setOnClickListener(view -> {
                rl_download.setVisibility(View.VISIBLE);
                ll_uploadxinxi.setVisibility(View.GONE);
                File dirFile=new File(AppHandler.getDirPath("apkb"));
                File filea=new File(dirFile, "oldman.apk");
                if(filea!=null && filea.exists()){

                    //删除
                    dirFile.delete();
                }
                // Runs the network transfer off the main thread; results return only through
                // handler messages.
                DownloadThread downloadThread = new DownloadThread(url,filea);
                downloadThread.start();
            });
            updateDialog.getWindow().setBackgroundDrawableResource(R.drawable.shouye_back_only);
            // Not cancelable, so the dialog stays until the cancel button or a code 1 message
            // dismisses it.
            updateDialog.setCancelable(false);
        }
        updateDialog.show();
    }


    /**
     * Downloads url into file on its own thread and reports through handler: code 2 once the
     * length is known, code 3 with a percent in arg1, and code 1 when finished, with the file only
     * on success.
     */
    private class DownloadThread extends Thread{
        private String apkurl;

        public DownloadThread(String url, File filea) {
            this.apkurl=url;
            this.file = filea;
        }
        private File file;//下载到本地首先准备一个文件对象用来保存下载下来的数据
        @Override
        public void run() {
            HttpURLConnection httpURLConnection=null;
            InputStream inputStream=null;
            OutputStream fos=null;
            try {
                //1. 利用api获取连接
                URL url=new URL(apkurl);
                httpURLConnection=(HttpURLConnection) url.openConnection();
                httpURLConnection.setRequestMethod("GET");
                // Five-second connect timeout; no read timeout is set, so a stalled transfer keeps
                // the thread waiting.
                httpURLConnection.setConnectTimeout(5*1000);

                //2、连接上有数据了，首先得到一个字节的输入流，
                if(httpURLConnection.getResponseCode()==HttpURLConnection.HTTP_OK){
                    inputStream=httpURLConnection.getInputStream();
                    //3、通过httpURLConnection.getContentLength()方法获取到APK总字节
                    int contentLength = httpURLConnection.getContentLength();
                    Logger.debug("DownloadTActivity","contentLength = "+contentLength);

                    //发消息给UI回调函数的
                    handler.obtainMessage(2,contentLength,0).sendToTarget();

                    //4、准备文件输出流(FileOutputStream )
                    fos = new FileOutputStream(file);

                    //define the buffer
                    byte[] buffer = new byte[1024];

                    //flag
                    int len;//循环缓存指示

                    //count the whole file byte;
                    int countBytes = 0;

                    //数据的读取并写到file文件中去
                    //read the data
                    while((len = inputStream.read(buffer))!=-1){
                        //write
                        fos.write(buffer,0,len);
                        countBytes += len;

                        // Multiplies as long so large files don't overflow int: 30,000,000 bytes
                        // times 100 passes the int limit. Example: 512,000 of 2,048,000 bytes
                        // gives 51,200,000 / 2,048,000 = 25.
                        int aa = (int) ((countBytes*100L)/contentLength);
                        Logger.info("下载进度","aa ="+aa);
                        // A length of -1 means the server sent no size, and then no progress is
                        // posted.
                        if(contentLength > 0){
                            handler.obtainMessage(3,aa,0).sendToTarget();
                        }
                    }

                    if(fos!=null){
                        fos.close();
                    }
                    if(inputStream!=null){
                        inputStream.close();
                    }
                    // Posts the file only after both streams are closed, so the installer reads a
                    // complete file. A non-200 response posts no file, so the dialog only closes.
                    handler.obtainMessage(1,file).sendToTarget();//下载完成
                    Logger.info("DownloadTActivity", "下载成功！");
                } else {
                    // A non-200 status sends code 1 without a file.
                    handler.obtainMessage(1).sendToTarget();
                }
            } catch (Exception e) {
                Logger.info("DownloadTActivity", "下载失败！");
                // Removes a partial file so it can't be installed later.
                if (file != null && file.exists()) {
                    file.delete();
                    Logger.info("DownloadTActivity", "删除3");
                }
                e.printStackTrace();
                // No file is posted, so the dialog only closes.
                handler.obtainMessage(1).sendToTarget();
            } finally {
                try {
                    if (fos != null) {
                        fos.close();
                    }
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (httpURLConnection != null) {
                    httpURLConnection.disconnect();
                }
            }
        }
    }

    private TrackProgressBar progressBar;
    /**
     * Handles the download thread's messages on the main thread, where the dialog and progress bar
     * can be updated.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    updateDialog.dismiss();
                    File file = (File) msg.obj;
                    // Hands the download to the installer only if it is signed like the installed
                    // app. Otherwise the file is deleted. A failed download posts no file.
                    if (isSignedAsThisApp(file)) {
                        installApk(file);
                    } else if (file != null && file.exists()) {
                        file.delete();
                    }
                    break;
                // Progress is posted as a percent, so the bar's maximum is fixed at 100 instead of
                // the byte count.
                case 2:
                    progressBar.setMaxProgress(100);//设置的当前的APK进度最大值
                    break;
                case 3:
                    progressBar.setProgress(msg.arg1);
                    break;
            }
        }
    };

    /**
     * Returns true only when the archive parses, has this app's package name, carries at least one
     * signature, and its signature array equals the installed app's element by element in order;
     * any missing piece returns false.
     */
    private boolean isSignedAsThisApp(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        PackageManager pm = getPackageManager();
        PackageInfo archiveInfo = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archiveInfo == null || !getPackageName().equals(archiveInfo.packageName)
                || archiveInfo.signatures == null || archiveInfo.signatures.length == 0) {
            return false;
        }
        try {
            PackageInfo installedInfo = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // NameNotFoundException would mean this package isn't found, and that counts as a
            // mismatch.
            return Arrays.equals(installedInfo.signatures, archiveInfo.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void installApk(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // From Android 7.0 file URIs can't be shared with other apps, so the file goes through a
        // FileProvider whose authority must be packageName plus ".fileprovider", with read
        // permission granted to the installer.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){//判读版本是否在7.0以上
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri apkUri = FileProvider.getUriForFile(MainActivity.this, MainActivity.this.getPackageName()+".fileprovider", file);//在AndroidManifest中的android:authorities值
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        }else{

            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        startActivity(intent);
    }

    /**
     * Delivered on the main thread, so starting an activity here is allowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage msg) {

        Logger.info("扫描结果", "message is " + msg);

        // Only this event type is handled; it removes the push alias with sequence 1, the one set
        // in setAlias, and opens DialogActivity with "1".
        if(msg.getType().equals(Constants.type_shixiao)) {

            JPushInterface.deleteAlias(MainActivity.this, 1);
            DialogActivity.start(MainActivity.this, "1", "");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initView; a skipped unregister keeps this destroyed activity
        // reachable from EventBus.
        EventBus.getDefault().unregister(this);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }
}
