/*
 * Edits up to three name and phone pairs for one device, identified by the "devicecode" intent
 * extra; without that extra the screen closes at once. initView loads the saved pairs into six
 * fields, and saving sends all three pairs back with the session id from preferences. The progress
 * bar is shown before each request and hidden in both success and failure callbacks.
 */
package com.example.yellow.oldman.act;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;

import com.example.yellow.oldman.R;
import com.example.yellow.oldman.util.HttpClient;
import com.example.yellow.oldman.util.Logger;
import com.example.yellow.oldman.util.PrefsUtil;
import com.example.yellow.oldman.util.ToastUtil;
import com.example.yellow.oldman.bean.QingqUPbean;
import com.example.yellow.oldman.bean.RespBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 亲情号码界面
 */

public class NumberSetActivity extends BaseActivity {

    @BindView(R.id.ed1)
    EditText ed1;
    @BindView(R.id.ed2)
    EditText ed2;
    @BindView(R.id.ed3)
    EditText ed3;
    @BindView(R.id.ed4)
    EditText ed4;
    @BindView(R.id.ed5)
    EditText ed5;
    @BindView(R.id.ed6)
    EditText ed6;
    @BindView(R.id.bt_save)
    Button bt_save;
    @BindView(R.id.il_back)
    LinearLayout il_back;//返回按钮
    @BindView(R.id.pb)
    ProgressBar pb;

    private String deviceCode;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        // The device code is required by both the load and the save request, so the activity ends
        // when it is missing.
        deviceCode=getIntent().getStringExtra("devicecode");
        if(deviceCode==null){
            finish();
            return;
        }

        il_back.setOnClickListener(view -> {

            finish();
        });

        bt_save.setOnClickListener(view -> {

            // Only the first pair is required; the second and third go out as empty strings when
            // left blank.
            String name= ed1.getText().toString().trim();
            String phone= ed2.getText().toString().trim();
            if(name==null || TextUtils.isEmpty(name) ||phone ==null || TextUtils.isEmpty(phone)){

                ToastUtil.show(this,"请输入姓名或者手机号",Toast.LENGTH_SHORT);
                return;
            }

            pb.setVisibility(View.VISIBLE);
            String sessionid = PrefsUtil.getString(NumberSetActivity.this, "sessionid");
            QingqUPbean qb= new QingqUPbean();
            qb.setDevcode(deviceCode);
            qb.setSessionid(sessionid);

            // Always sends exactly three entries in field order, ed1/ed2, ed3/ed4 and ed5/ed6, so
            // clearing a pair sends empty values rather than omitting it.
            ArrayList<QingqUPbean.RenBean> lists=new ArrayList<>();
            lists.add(new QingqUPbean.RenBean(ed1.getText().toString().trim(),ed2.getText().toString().trim()));
            lists.add(new QingqUPbean.RenBean(ed3.getText().toString().trim(),ed4.getText().toString().trim()));
            lists.add(new QingqUPbean.RenBean(ed5.getText().toString().trim(),ed6.getText().toString().trim()));
            qb.setList(lists);
            HttpClient.setFamilyNumbers(this, qb, new HttpClient.ApiCallback() {
                @Override
                public void onSuccess(String response) {
                    Logger.info("设置亲情号码",response);
                    RespBean rb= gson.fromJson(response,RespBean.class);
                    // Closes only when errcode is 0, but the server message is shown either way.
                    if(rb.getErrcode()==0){
                        finish();
                    }
                    ToastUtil.show(NumberSetActivity.this,rb.getErrmsg(),Toast.LENGTH_SHORT);
                    pb.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(String error) {
                    pb.setVisibility(View.GONE);

                }
            });

        });

        // Shows the bar before the load so it also covers the first fill of the fields.
        pb.setVisibility(View.VISIBLE);
        loadFamilyList();


    }

    /**
     * Prefills the fields from the server list in order; entries past the third are ignored, and
     * with fewer entries the remaining fields keep their current text.
     */
    private void loadFamilyList() {
        QingqUPbean qb= new QingqUPbean();
        qb.setSessionid(PrefsUtil.getString(NumberSetActivity.this, "sessionid"));
        qb.setDevcode(deviceCode);
        HttpClient.getFamilyNumbers(this, qb, new HttpClient.ApiCallback() {
            @Override
            public void onSuccess(String response) {
                Logger.info("获取亲情号码的数据",response);
                RespBean rb= gson.fromJson(response,RespBean.class);
                if(rb.getErrcode()==0){

                    List<RespBean.PhoneBean> familylist = rb.getFamilylist();
                    int size=familylist.size();
                    if(size>0){
                        ed1.setText(familylist.get(0).getName());
                        ed2.setText(familylist.get(0).getPhone());
                    }

                    if(size>1){
                        ed3.setText(familylist.get(1).getName());
                        ed4.setText(familylist.get(1).getPhone());
                    }

                    if(size>2){
                        ed5.setText(familylist.get(2).getName());
                        ed6.setText(familylist.get(2).getPhone());
                    }
                }else{

                    ToastUtil.show(NumberSetActivity.this,rb.getErrmsg(),Toast.LENGTH_SHORT);
                }
                pb.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(String error) {
                pb.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_number_set;
    }

}
