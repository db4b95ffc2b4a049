/*
 * A form for a device holder's name, age, sex, phone, card number and avatar, run in one of three
 * modes chosen by the "type" extra: "1" binds a new device, "2" shows a bound device read-only and
 * offers unbinding, and "3" edits a bound device. The submit button validates the form and calls
 * the HttpClient request for the mode; on success it posts an EventBus message and closes. In mode
 * "2", the edit link opens a mode-"3" copy of this screen, and that copy's update success posts
 * the new values back so the mode-"2" screen refreshes. Avatars are taken or picked, cropped with
 * UCrop and uploaded, and the returned URL is sent with bind and update.
 */
package com.example.yellow.oldman.act;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bigkoo.alertview.AlertView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.yellow.oldman.R;
import com.example.yellow.oldman.aplication.Myapplication;
import com.example.yellow.oldman.bean.BindMessUp;
import com.example.yellow.oldman.bean.Constants;
import com.example.yellow.oldman.bean.EventMessage;
import com.example.yellow.oldman.bean.RespBean;
import com.example.yellow.oldman.util.AppHandler;
import com.example.yellow.oldman.util.HttpClient;
import com.example.yellow.oldman.util.Logger;
import com.example.yellow.oldman.util.PrefsUtil;
import com.example.yellow.oldman.util.ToastUtil;
import com.example.yellow.oldman.widge.CircleImageView;
import com.yalantis.ucrop.UCrop;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BindMessActivity extends BaseActivity {

    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_age)
    EditText et_age;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.rl_phone)
    RelativeLayout rl_phone;
    @BindView(R.id.et_card)
    TextView et_card;
    @BindView(R.id.bt_login)
    Button bt_login;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.tv_pianj)
    LinearLayout tv_pianj;
    @BindView(R.id.iv_ic)
    CircleImageView iv_ic;
    @BindView(R.id.il_back)
    LinearLayout il_back;
    @BindView(R.id.rl_head)
    RelativeLayout rl_head;
    @BindView(R.id.rl_sex)
    RelativeLayout rl_sex;
    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * Both dialogs are built at the end of initView. The click listeners set up earlier read these
     * fields only when tapped, and by then the fields are assigned.
     */
    private AlertView sexDialog;
    private AlertView avatarDialog;

    /**
     * The mode from the "type" extra, read again later by the submit button and by onMessageEvent.
     */
    private String type;

    /**
     * The avatar URL shown in mode "2". It is passed on to the edit screen and kept by fillForm
     * when an update brings no new image.
     */
    private String imgPath;

    /**
     * Server URL of an avatar uploaded on this screen. It is set only when uploadAvatar succeeds,
     * so it stays null until then, and it is sent as img by bindDevice and updateDevice.
     */
    private String imgUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Every value travels as a string extra. The card number goes under Constants.scan_result, and
     * type selects the mode that initView sets up.
     */
    public static void start(Context context,String cardNum,String type,String name,String sex,String age,String img,String simphone){
        Intent intent=new Intent(context,BindMessActivity.class);
        intent.putExtra("type",type);
        intent.putExtra(Constants.scan_result,cardNum);
        intent.putExtra("name",name);
        intent.putExtra("sex",sex);
        intent.putExtra("age",age);
        intent.putExtra("img", img);
        intent.putExtra("simphone",simphone);
        context.startActivity(intent);
    }

    @Override
    public void initView() {

        Intent intent=getIntent();
        type=intent.getStringExtra("type");
        // Without a mode there is nothing to show, so the screen closes before any view is wired.
        if (type==null){
            finish();
            return;
        }
        // Mode "1" is an empty, editable form whose sex and avatar rows open their pickers; the
        // edit link is hidden.
        if (type.equals("1")){
            bt_login.setText("绑定信息");
            tv_pianj.setVisibility(View.GONE);
            rl_sex.setOnClickListener(view -> {
                AppHandler.clearFocus(this);
                sexDialog.show();
            });
            rl_head.setOnClickListener(view -> {
                avatarDialog.show();
            });

        }else if (type.equals("2")){
            // Only this mode subscribes to EventBus, so that it hears the edit screen's update
            // message in onMessageEvent.
            EventBus.getDefault().register(this);
            bt_login.setText("解绑");
            String name=intent.getStringExtra("name");
            String sex=intent.getStringExtra("sex");
            String age=intent.getStringExtra("age");
            imgPath=intent.getStringExtra("img");
            String simphone=intent.getStringExtra("simphone");
            et_name.setText(name);
            et_age.setText(age);
            tv_sex.setText(sex);
            // The fields are made non-focusable and the sex row non-clickable, so the values are
            // view-only here. The avatar row gets no listener in this mode.
            et_name.setFocusable(false);
            et_phone.setFocusable(false);
            et_age.setFocusable(false);
            rl_sex.setClickable(false);
            rl_sex.setFocusable(false);
            rl_phone.setFocusable(false);
            tv_pianj.setVisibility(View.VISIBLE);
            Glide.with(this)
                    .load(imgPath)
                    .asBitmap()
                    .placeholder(R.drawable.persons)
                    .error(R.drawable.persons)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(iv_ic);
            et_phone.setText(simphone);
        }else if (type.equals("3")){
            // Mode "3" is editable like mode "1" but prefilled from the extras. Its avatar is
            // loaded from the img extra, which is not stored in imgPath.
            bt_login.setText("确认修改");
            tv_title.setText("修改信息");
            tv_pianj.setVisibility(View.GONE);
            rl_sex.setOnClickListener(view -> {
                AppHandler.clearFocus(this);
                sexDialog.show();
            });
            rl_head.setOnClickListener(view -> {
                avatarDialog.show();
            });
            String name=intent.getStringExtra("name");
            String sex=intent.getStringExtra("sex");
            String age=intent.getStringExtra("age");
            String img=intent.getStringExtra("img");
            String simphone=intent.getStringExtra("simphone");
            et_name.setText(name);
            et_age.setText(age);
            tv_sex.setText(sex);
            et_phone.setText(simphone);
            Glide.with(this)
                    .load(img)
                    .asBitmap()
                    .placeholder(R.drawable.persons)
                    .error(R.drawable.persons)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(iv_ic);
        }

        // et_card is a TextView filled only from this extra, in every mode.
        String carnum = intent.getStringExtra(Constants.scan_result);
        et_card.setText(carnum);

        // Positions 0 and 1 map to the two sex options. Any other position, such as the cancel
        // button, leaves tv_sex unchanged.
        sexDialog = new AlertView(null, null, "取消", null, new String[]{"男","女"}, this, AlertView.Style.ActionSheet, (alertView, position) -> {
            String sex;
            if (position==0)
                sex="男";
            else if (position==1)
                sex="女";
            else
                return;
            tv_sex.setText(sex);
        });
        // Position 0 goes through BaseActivity's camera permission check and position 1 opens the
        // gallery. Both results come back to onActivityResult.
        avatarDialog=new AlertView("上传头像", null, "取消", null, new String[]{"拍照", "从相册中选择"}, this, AlertView.Style.ActionSheet, (alertView, position) -> {
            if (position==0){
                checkCameraPermission();
            }
            else if (position==1){

                pickPhoto();
            }
        });

        // 打开修改页面，带上当前的信息
        tv_pianj.setOnClickListener(view -> {
            // Opens a new mode-"3" instance of this screen on top of this one, carrying the
            // current form values and imgPath.
            start(this,et_card.getText().toString(),
                    "3",
                    et_name.getText().toString(),
                    tv_sex.getText().toString(),
                    et_age.getText().toString(),
                    imgPath,
                    et_phone.getText().toString());
        });
        il_back.setOnClickListener(view -> {
            finish();
        });
        // Checks name, then age, then card, and stops at the first empty one with a toast; sex and
        // phone are not required. For example, with name "Li" and age empty, only the age toast
        // shows and nothing is sent.
        bt_login.setOnClickListener(view -> {
            //获取输入框内容
            String age = et_age.getText().toString().trim();
            String card = et_card.getText().toString().trim();
            String name = et_name.getText().toString().trim();
            //判断传入是否为空
            if (TextUtils.isEmpty(name)) {
                ToastUtil.show(this, "请输入姓名", Toast.LENGTH_SHORT);
            } else if (TextUtils.isEmpty(age)) {
                ToastUtil.show(this, "请输入年龄", Toast.LENGTH_SHORT);
            } else if (TextUtils.isEmpty(card)) {
                ToastUtil.show(this, "请输入卡号", Toast.LENGTH_SHORT);
            } else {
                // The session id saved in preferences under "sessionid" goes with every request.
                String sessionid = PrefsUtil.getString(this,"sessionid");
                String sex=tv_sex.getText().toString().trim();
                if (type.equals("1")){
                     bindDevice(sessionid,name,age,card,sex,et_phone.getText().toString().trim());

                }else if (type.equals("2")){
                    // Mode "2" asks for confirmation before unbinding.
                    showUnbindDialog(sessionid,name,age,card,sex);
                }else if (type.equals("3")){
                    updateDevice(sessionid,name,age,card,sex,et_phone.getText().toString().trim());
                }
            }
        });

    }

    private MaterialDialog unbindDialog;
    private void showUnbindDialog(String sessionid,String name,String age,
                                          String card,String sex) {
        // The dialog and its listeners are built on the first call only. The confirm listener
        // keeps the arguments from that first call, and later calls just show the dialog again.
        if (unbindDialog == null) {
            unbindDialog = new MaterialDialog.Builder(this)
                    .customView(R.layout.loginout_dialog, false)
                    .build();
            View view = unbindDialog.getCustomView();
            ((TextView) view.findViewById(R. id.bt_title)).setText("确定要解绑该设备?");
            RelativeLayout rl_sig_out=(RelativeLayout)view.findViewById(R.id.rl_sign_out);
            RelativeLayout rl_cancel=(RelativeLayout)view.findViewById(R.id.rl_cancel);
            rl_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    unbindDialog.dismiss();
                }
            });
            rl_sig_out.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Starts the request and closes the dialog at once; the outcome is reported by
                    // a toast from the callback.
                    unbindDevice(sessionid,name,age,card,sex);
                    unbindDialog.dismiss();
                }
            });
        }
        unbindDialog.show();
    }

    private void unbindDevice(String sessionid,String name,String age,String card,String sex){
        // Unbinding sends only the session id, plus the card number as devcode.
        BindMessUp up=new BindMessUp();
        up.setSessionid(sessionid);
        up.setDevcode(card);
        HttpClient.unbindDevice(this, up, new HttpClient.ApiCallback() {
            @Override
            public void onSuccess(String body) {
                Logger.d("设备信息解绑结果",body);
                RespBean respBean=gson.fromJson(body,RespBean.class);
                // errcode 0 means success, so band_result is posted and the screen closes. The
                // server's errmsg is shown as a toast in both cases.
                if (respBean.getErrcode()==0){
                    EventMessage msg=new EventMessage(Constants.band_result);
                    EventBus.getDefault().post(msg);
                    finish();
                }

                ToastUtil.show(BindMessActivity.this,respBean.getErrmsg(), Toast.LENGTH_SHORT);
            }

            @Override
            public void onFailure(String e) {

            }
        });
    }

    private void updateDevice(String sessionid,String name,String age,String card,String sex,String simphone){
        BindMessUp up=new BindMessUp();
        up.setSessionid(sessionid);
        up.setName(name);
        up.setDevcode(card);
        up.setSex(sex);
        // imgUrl stays null unless a new avatar was uploaded on this screen. When it is null, the
        // receiving mode-"2" screen keeps its old picture in fillForm.
        up.setImg(imgUrl);
        up.setAge(age);
        up.setSIMPhone(simphone);
        HttpClient.updateDevice(this, up, new HttpClient.ApiCallback() {
            @Override
            public void onSuccess(String body) {
                Logger.d("设备信息修改结果",body);
                RespBean respBean=gson.fromJson(body,RespBean.class);
                if (respBean.getErrcode()==0){
                    // The same message object is posted twice. It goes first as band_result, then
                    // is retyped to up_device_mess carrying this request as JSON, which a mode-"2"
                    // screen turns back into a BindMessUp in onMessageEvent.
                    EventMessage msg=new EventMessage(Constants.band_result);
                    EventBus.getDefault().post(msg);

                    //通知父页面修改数据
                    msg.setType(Constants.up_device_mess);
                    msg.setMsg(gson.toJson(up));
                    EventBus.getDefault().post(msg);

                    finish();
                }

                ToastUtil.show(BindMessActivity.this,respBean.getErrmsg(), Toast.LENGTH_SHORT);
            }

            @Override
            public void onFailure(String e) {

            }
        });
    }

    private void bindDevice(String sessionid,String name,String age,String card,String sex,String simphone){
        BindMessUp up=new BindMessUp();
        // The device type sent with the bind is the value returned by Myapplication.getToken().
        String devicetype = ((Myapplication) getApplication()).getToken();
        up.setSessionid(sessionid);
        up.setDevtype(devicetype);
        up.setAge(age);
        up.setDevcode(card);
        up.setSex(sex);
        up.setName(name);
        up.setImg(imgUrl);
        up.setSIMPhone(simphone);
        HttpClient.bindDevice(this, up, new HttpClient.ApiCallback() {
            @Override
            public void onSuccess(String body) {
                Logger.d("绑定结果",body);
                RespBean respBean=gson.fromJson(body,RespBean.class);
                if (respBean.getErrcode()==0){
                    EventMessage msg=new EventMessage(Constants.band_result);
                    EventBus.getDefault().post(msg);
                    finish();
                }

                ToastUtil.show(BindMessActivity.this,respBean.getErrmsg(), Toast.LENGTH_SHORT);
            }

            @Override
            public void onFailure(String e) {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The camera result is cropped only when a picture was taken; a cancelled shot leaves the
        // temp file missing or stale.
        if (requestCode == 3 && resultCode == RESULT_OK) {
            /**
             * 启动裁剪界面
             *
             * 输出地址
             */
            File file = new File(TEMP_IMAGE_PATH);
            // Crops the camera photo at TEMP_IMAGE_PATH into picDir/paizhaoyt.jpg with a square
            // 9:9 ratio. UCrop then answers with REQUEST_CROP.
            Uri uri = Uri.fromFile(file);
            Uri uriOut = Uri.fromFile(new File(picDir, "paizhaoyt.jpg"));
            UCrop.of(uri, uriOut)
                    .withAspectRatio(9, 9)
                    .withMaxResultSize(android.R.attr.maxWidth, android.R.attr.maxHeight)
                    .start(this);
            Logger.d("我的剪切器", "jianqiewanle000");
        }

        if (requestCode == 4) {
            // Null data means the gallery pick was cancelled, so no crop starts.
            if (data == null) {
                return;
            }
            Uri uri = data.getData();
            // This uses the same output file and ratio as the camera path, so the crop branch
            // below handles both sources alike.
            Uri uriOut = Uri.fromFile(new File(picDir, "paizhaoyt.jpg"));
            UCrop.of(uri, uriOut)
                    .withAspectRatio(9, 9)
                    .withMaxResultSize(android.R.attr.maxWidth, android.R.attr.maxHeight)
                    .start(this);
        }

        // This chain runs for every result, so camera and gallery results fall through to the
        // final logging branch after starting their crop.
        if (resultCode == RESULT_OK && requestCode == +UCrop.REQUEST_CROP) {
            Logger.d("我的剪切器", "jianqiewanle1");
            Uri resultUri = UCrop.getOutput(data);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            File fileName = new File(picDir, "paizhaoyt.jpg");
            // The cropped image is read back from the known output file, which is the same file
            // UCrop.getOutput reports.
            Bitmap bitmap = BitmapFactory.decodeFile(fileName.getPath());
            // Re-encodes the image as JPEG at quality 50 into memory. Those bytes only feed the
            // preview in uploadAvatar; the file sent to the server is the cropped file itself.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
            File file = new File(picDir, "yasuo.jpg");
            Logger.d("我的剪切器", "jianqiewanle2");
            uploadAvatar(bitmap, baos, fileName);
            File tempFile = new File(AppHandler.getAppDir("/jianqie"), "temp.jpg");
            Logger.d("我的剪切器", tempFile.exists() + " ");
            // The camera temp file is deleted once cropping succeeds; the error branch below
            // removes it too.
            if (tempFile.exists()) {
                tempFile.delete();
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            Logger.d("我的剪切器", "错误了");
            final Throwable cropError = UCrop.getError(data);
            File file = new File(AppHandler.getAppDir("/jianqie"), "temp.jpg");
            Logger.d("我的剪切器", file.exists() + " ");
            if (file.exists()) {
                file.delete();
            }

        } else {
            Logger.d("我的剪切器", "未知名的=" + resultCode + "   " + requestCode);
        }
    }

    private void uploadAvatar(Bitmap bitmap, ByteArrayOutputStream baos, File file) {
        // Shows the compressed bytes in the avatar view straight away, before the upload finishes.
        byte[] hha = baos.toByteArray();
        Glide.with(this).load(hha).into(iv_ic);
        String sessionid = PrefsUtil.getString(this, "sessionid");
        HashMap<String, String> map = new HashMap<>();
        map.put("sessionid", sessionid);
        // Posts the cropped file with sessionid and type "2" as form fields.
        map.put("type", "2");
        HttpClient.uploadFile(this, file, map, new HttpClient.ApiCallback() {
            @Override
            public void onSuccess(final String body) {
                Logger.d("保存头像" + body);
                RespBean respBean = gson.fromJson(body, RespBean.class);
                // On success, the returned C_Photo URL becomes imgUrl. A submit made before this
                // callback sends the previous imgUrl, and a failure is only logged, leaving imgUrl
                // as it was.
                if (respBean.getErrcode() == 0) {
                    imgUrl = respBean.getC_Photo();
                }
            }

            @Override
            public void onFailure(final String e) {
                Logger.d("保存头像" + e);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage msg) {
       Logger.d("绑定结果","message is "+msg);
       // Only a mode-"2" screen reacts, and only to up_device_mess; band_result and other types
       // are ignored here.
       if (type.equals("2")){
           //解绑页面的修改
           if (msg.getType().equals(Constants.up_device_mess)) {
               String message = msg.getMsg();
               BindMessUp bindMessUp = gson.fromJson(message, BindMessUp.class);
               fillForm(bindMessUp);
           }
       }
    }

    private void fillForm(BindMessUp up) {
        et_name.setText(up.getName());
        et_age.setText(up.getAge());
        tv_sex.setText(up.getSex());
        // The phone field is overwritten only when the update carried a value.
        if (up.getSIMPhone()!=null){
            //说明是sim卡
            et_phone.setText(up.getSIMPhone());
        }

        // Keeps the previous picture when the update brought none. For example, with imgPath
        // "a.jpg" and up.getImg() null or empty, imgPath stays "a.jpg" and is loaded again.
        String url=imgPath;
        imgPath=up.getImg();
        if (imgPath==null||TextUtils.isEmpty(imgPath)){
            imgPath=url;
        }
        Glide.with(this)
                .load(imgPath)
                .asBitmap()
                .error(R.drawable.persons)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(iv_ic);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters in every mode, although only mode "2" registered.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_mess;
    }

    @Override
    public void initData() {

    }

}
