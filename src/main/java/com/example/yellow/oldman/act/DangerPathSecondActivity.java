/*
 * Collects a name and an on/off status for the area drawn in DangerPathActivity and sends it to
 * the server. initData needs both the "devicecode" and "pointlist" extras and closes the screen if
 * either is missing. The open and close buttons act as a pair that sets status to "1" or "0". The
 * save button checks the name, shows the progress bar and calls submitDanger. On errcode "0", a
 * type_dangerset event is posted so the list screen reloads, and this screen closes.
 */
package com.example.yellow.oldman.act;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;

import com.example.yellow.oldman.R;
import com.example.yellow.oldman.bean.Constants;
import com.example.yellow.oldman.util.HttpClient;
import com.example.yellow.oldman.util.Logger;
import com.example.yellow.oldman.util.PrefsUtil;
import com.example.yellow.oldman.util.ToastUtil;
import com.example.yellow.oldman.bean.DangerupBean;
import com.example.yellow.oldman.bean.EventMessage;
import com.example.yellow.oldman.bean.LogResponBean;

import org.greenrobot.eventbus.EventBus;

public class DangerPathSecondActivity extends BaseActivity {
    @BindView(R.id.ed_dangname)
     EditText ed_dangname ;
    @BindView(R.id.btn_open)
    Button btn_open;
    @BindView(R.id.btn_close)
    Button btn_close;
    @BindView(R.id.btn_save)
    Button btn_save;
    @BindView(R.id.iv_iv1)
    ImageView iv_iv;
    @BindView(R.id.il_back)
    LinearLayout il_back;
    @BindView(R.id.pb)
    ProgressBar pb ;

    private  String deviceCode;
    /**
     * The "lon,lat;" string built by DangerPathActivity, passed to the server unchanged.
     */
    private String pointlist ;
    /**
     * Starts at "1" (open), so the area is saved as open if neither button is pressed.
     */
    private String status = "1" ;
    private String danername ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

    }
@Override
public int getLayoutId() {
    return R.layout.activity_danger_path_second;
}

    @Override
    public void initData() {
        Intent intent = getIntent();
        deviceCode = intent.getStringExtra("devicecode");
        // 获取 指定区域
        pointlist= intent.getStringExtra("pointlist");
        if (deviceCode == null||pointlist == null){
            this.finish();
            return;
        }
    }
    @Override
    public void initListener() {
        btn_open.setOnClickListener(v -> {
        // Disabling the pressed button and enabling the other one marks the current choice;
        // btn_close does the mirror image.
        v.setEnabled(false);
        btn_close.setEnabled(true);
        status = "1";

    });
        btn_close.setOnClickListener(v -> {
            v.setEnabled(false);
            btn_open.setEnabled(true);
            status = "0";
        });
        btn_save.setOnClickListener(v -> {
            // The progress bar shows while a save is pending, so a second tap sends nothing.
            if (pb.getVisibility() == View.VISIBLE) {
                return;
            }
            // 保存用户输入的区域名称
            danername = ed_dangname.getText().toString().trim();
            // A name made only of spaces is trimmed to empty and rejected before anything is sent.
            if (danername == null || TextUtils.isEmpty(danername)){
                ToastUtil.show(DangerPathSecondActivity.this,"请输入区域名称",Toast.LENGTH_LONG);
                return;
            }
            // Made visible before the request starts; the guard above relies on this to block
            // repeat saves.
            pb.setVisibility(View.VISIBLE);
            // 把指定的 区域提交到后台
            submitDanger();
        });
        il_back.setOnClickListener(v -> DangerPathSecondActivity.this.finish());
    }

    /**
     * Sends the device code, point string, session id, status and name in a single request.
     */
    private void submitDanger() {
        DangerupBean dangerupBean = new DangerupBean() ;

        dangerupBean.setDevcode(deviceCode);
        dangerupBean.setLocation(pointlist);
        dangerupBean.setSessionid(PrefsUtil.getString(this,"sessionid"));
        dangerupBean.setStatus(status);
        dangerupBean.setName(danername);
        HttpClient.addDangerArea(this, dangerupBean, new HttpClient.ApiCallback() {
            @Override
            public void onSuccess(String response) {
                Logger.log("设置危险区域的结果",response);
                LogResponBean logResponBean = gson.fromJson(response, LogResponBean.class);
                // The event is posted before finishing, so the list screen reloads even though
                // this screen has closed.
                if (logResponBean.getErrcode().equals("0")){
                    EventBus.getDefault().post(new EventMessage(Constants.type_dangerset)) ;
                   DangerPathSecondActivity.this.finish();
                }
                // errmsg is shown as a toast on both success and error. The progress bar is hidden
                // in both cases, which lets a failed save be tried again.
                ToastUtil.show(DangerPathSecondActivity.this,logResponBean.getErrmsg(),Toast.LENGTH_SHORT);
                pb.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(String response) {
                // A failed request only hides the progress bar, so the user can tap save again.
                pb.setVisibility(View.GONE);
            }
        });
    }

}
