/*
 * Common base for the app's screens. onCreate sets window features and the status bar colour,
 * inflates getLayoutId and binds the annotated view fields. It then calls initView, initData,
 * initListener and initEvents in that order, and last installs the slide transitions; subclasses
 * override only the hooks they need. It also holds the photo flow: checkCameraPermission asks for
 * CAMERA through EasyPermissions and, once granted, takePhoto starts the camera with request code
 * 3, writing to TEMP_IMAGE_PATH. pickPhoto starts the gallery with code 4, and subclasses handle
 * both results in onActivityResult.
 */
package com.example.yellow.oldman.act;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.transition.Slide;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;

import com.example.yellow.oldman.R;
import com.example.yellow.oldman.util.AccountManager;
import com.example.yellow.oldman.util.AppHandler;
import com.example.yellow.oldman.widge.LoadingDialogBuilder;
import com.githang.statusbar.StatusBarCompat;
import com.google.gson.Gson;

import java.io.File;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public abstract class BaseActivity extends AppCompatActivity implements EasyPermissions.PermissionCallbacks {

    protected LoadingDialogBuilder loadingDialog;
    /**
     * picDir and TEMP_IMAGE_PATH point into the same app directory. BindMessActivity writes its
     * crop output into picDir and deletes the temp file afterwards.
     */
    public File picDir = new File(AppHandler.getAppDir("/jianqie"));
    public static final String TEMP_IMAGE_PATH = new File(AppHandler.getAppDir("/jianqie"), "temp.jpg").getPath();

    public Gson gson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before any content is added, so these calls stay ahead
        // of setContentView below.
        getWindow().requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS);
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        if(Build.VERSION.SDK_INT>Build.VERSION_CODES.KITKAT) {
            StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.head_back));
        }
        // This goes through the overridden setContentView, which also runs ButterKnife.bind, so
        // every @BindView field is set before initView.
        setContentView(getLayoutId());

        AccountManager.getInstance().attach(this);

        // gson and loadingDialog are created after binding and before the init hooks, so
        // subclasses can use them in those hooks and in network callbacks.
        initHelpers();

        initView();

        initData();

        // 有的页面不写initView/initData而写initListener或initEvents；这两个在initData之后调用，
        // 因为DangerPathListActivity的监听要用initData读到的设备号
        initListener();
        initEvents();

        // 转场动画 只有android5.0以上才可用
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Slide slideIn = new Slide();
            slideIn.setDuration(300);
            slideIn.setSlideEdge(Gravity.END);
            Slide slideOut = new Slide();
            slideOut.setSlideEdge(Gravity.START);
            slideOut.setDuration(300);
            getWindow().setEnterTransition(slideIn);
            getWindow().setReturnTransition(slideOut);
            getWindow().setAllowEnterTransitionOverlap(true);
            getWindow().setAllowReturnTransitionOverlap(true);
        }
    }

    private void initHelpers() {
        gson = new Gson();
        loadingDialog = new LoadingDialogBuilder(this)
                .setMessage("加载中...")
                .build();
    }

    public abstract int getLayoutId();

    public void initView() {
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload binds, so a subclass that sets content again gets its fields rebound to
        // the new view tree.
        ButterKnife.bind(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        ButterKnife.bind(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        ButterKnife.bind(this);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always finishes the activity, and returning true keeps the default back handling
        // from also running.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    public void initData() {
    }

    public void initListener() {
    }

    public void initEvents() {
    }

    /**
     * ------------ 权限管理  ----------------
     */

    public void checkCameraPermission() {
        // Request one permission
        String[] perms = {Manifest.permission.CAMERA};
        // If the permission is already held, the camera opens at once. Otherwise request code 8 is
        // used and the answer arrives through onRequestPermissionsResult.
        if (EasyPermissions.hasPermissions(this, perms)) {
            takePhoto();
        } else {
            EasyPermissions.requestPermissions(this, "需要照相机的使用权限",8, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
        // Opens the camera whatever requestCode was granted, since CAMERA is the only permission
        // this class requests.
        takePhoto();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
        // Only a permanent denial shows the settings dialog. An ordinary denial does nothing, so a
        // later tap asks again.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, list)) {
            new AppSettingsDialog.Builder(this)
                    .setRationale("没有该权限，无法拍照")
                    .setTitle("权限").build().show();
        }
    }

    public void pickPhoto(){
        // The result comes back under request code 4, with the chosen image's Uri in the result
        // intent's data.
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        // 设置Uri和类型
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                "image/*");
        // 取得相片后返回本画面
        startActivityForResult(intent, 4);
    }
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    private void takePhoto() {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
        //设置调用照相机
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //为拍摄的图片指定一个存储的路径
        Uri uri = Uri.fromFile(new File(TEMP_IMAGE_PATH));
        // The camera writes the photo to TEMP_IMAGE_PATH, and the handler for code 3 reads it from
        // that file rather than from the result intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, 3);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void startActivity(Intent intent) {

        if(Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP){
            super.startActivity(intent);
        }
        else {
            super.startActivity(intent);
        }
    }

    @Override
    public void finish() {
        super.finish();
    }


}
