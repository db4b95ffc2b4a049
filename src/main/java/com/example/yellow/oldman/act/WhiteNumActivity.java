/*
 * Edits the whitelist of up to five name/phone pairs stored for one device, identified by the
 * "devicecode" intent extra. On start, it shows the progress bar and loads the current list.
 * fillWhiteList copies the entries into the ten edit fields in pairs (ed1/ed2 through ed9/ed10).
 * Saving reads all five pairs back, requires only the first, sends them with the stored session
 * id, and closes the screen when the server reports success. The progress bar is shown while each
 * request runs and hidden when it answers or fails.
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

public class WhiteNumActivity extends BaseActivity {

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
    @BindView(R.id.ed7)
    EditText ed7;
    @BindView(R.id.ed8)
    EditText ed8;
    @BindView(R.id.ed9)
    EditText ed9;
    @BindView(R.id.ed10)
    EditText ed10;
    @BindView(R.id.bt_save)
    Button bt_save;
    @BindView(R.id.il_back)
    LinearLayout il_back;
    @BindView(R.id.pb)
    ProgressBar pb;

    /**
     * The device code from the intent. It is set once in initListener and used by both the load
     * and the save request.
     */
    private String deviceCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initListener() {
        deviceCode = getIntent().getStringExtra("devicecode");
        // Without a device code, the screen closes before any listener is attached or any request
        // is sent.
        if (deviceCode == null) {
            finish();
            return;
        }

        il_back.setOnClickListener(view -> {
            finish();
        });

        bt_save.setOnClickListener(view -> {
            String name1 = ed1.getText().toString().trim();
            String phone1 = ed2.getText().toString().trim();
            // Only the first pair is required. Pairs two to five may be empty.
            if (name1 == null || TextUtils.isEmpty(name1) || phone1 == null || TextUtils.isEmpty(phone1)) {
                ToastUtil.show(this, "请输入姓名或者手机号", Toast.LENGTH_SHORT);
                return;
            }
            pb.setVisibility(View.VISIBLE);

            String sessionid = PrefsUtil.getString(this, "sessionid");
            QingqUPbean qingqUPbean = new QingqUPbean();
            qingqUPbean.setDevcode(deviceCode);
            qingqUPbean.setSessionid(sessionid);
            ArrayList<QingqUPbean.RenBean> who = new ArrayList<>();

            // All five pairs are always sent in field order, including empty ones. For example,
            // filling only pairs one and three sends five entries, with empty strings in entries
            // two, four and five.
            who.add(new QingqUPbean.RenBean(name1, phone1));

            String name2 = ed3.getText().toString().trim();
            String phone2 = ed4.getText().toString().trim();
            who.add(new QingqUPbean.RenBean(name2, phone2));

            String name3 = ed5.getText().toString().trim();
            String phone3 = ed6.getText().toString().trim();
            who.add(new QingqUPbean.RenBean(name3, phone3));

            String name4 = ed7.getText().toString().trim();
            String phone4 = ed8.getText().toString().trim();
            who.add(new QingqUPbean.RenBean(name4, phone4));

            String name5 = ed9.getText().toString().trim();
            String phone5 = ed10.getText().toString().trim();
            who.add(new QingqUPbean.RenBean(name5, phone5));

            qingqUPbean.setList(who);

            HttpClient.setWhiteList(this, qingqUPbean, new HttpClient.ApiCallback() {
                @Override
                public void onSuccess(String resulteString) {
                    Logger.log("设置白名单", resulteString);
                    RespBean respBean = gson.fromJson(resulteString, RespBean.class);
                    // This reply's errcode is read as a number and compared with 0. Only then does
                    // the screen close, but the server message is shown either way.
                    if (respBean.getErrcode() == 0) {
                        finish();
                    }
                    ToastUtil.show(WhiteNumActivity.this, respBean.getErrmsg(), Toast.LENGTH_SHORT);
                    pb.setVisibility(View.GONE);

                }

                @Override
                public void onFailure(String errorString) {
                    pb.setVisibility(View.GONE);
                }
            });

        });

        //获取白名单数据
        pb.setVisibility(View.VISIBLE);
        // The load starts only after the listeners are set, so the save button is already active
        // while the list loads.
        loadWhiteList();
    }

    private void loadWhiteList() {
        QingqUPbean pBean = new QingqUPbean();
        String sessionid = PrefsUtil.getString(this, "sessionid");
        pBean.setDevcode(deviceCode);
        pBean.setSessionid(sessionid);
        HttpClient.getWhiteList(this, pBean, new HttpClient.ApiCallback() {
            @Override
            public void onSuccess(String resulteString) {
                Logger.log("获取白名单数据", resulteString);
                fillWhiteList(resulteString);
            }

            @Override
            public void onFailure(String errorString) {
                pb.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Parses the reply and, on errcode 0, fills one pair of fields for each of the first five
     * entries. For example, three entries fill ed1 to ed6, leave ed7 to ed10 as they were, and
     * ignore any entry past the fifth. A nonzero code toasts the server message instead. In both
     * cases, the progress bar is then hidden.
     */
    private void fillWhiteList(String resulteString) {
        RespBean bean = gson.fromJson(resulteString, RespBean.class);
        if (bean.getErrcode() == 0) {
            List<RespBean.PhoneBean> list = bean.getWhitelist();
            int size = list.size();
            if (size > 0) {
                ed1.setText(list.get(0).getName());
                ed2.setText(list.get(0).getPhone());
            }
            if (size > 1) {
                ed3.setText(list.get(1).getName());
                ed4.setText(list.get(1).getPhone());
            }
            if (size > 2) {
                ed5.setText(list.get(2).getName());
                ed6.setText(list.get(2).getPhone());
            }
            if (size > 3) {
                ed7.setText(list.get(3).getName());
                ed8.setText(list.get(3).getPhone());
            }
            if (size > 4) {
                ed9.setText(list.get(4).getName());
                ed10.setText(list.get(4).getPhone());
            }
        } else {
            ToastUtil.show(this, bean.getErrmsg(), Toast.LENGTH_SHORT);
        }
        pb.setVisibility(View.GONE);
    }

    @Override
    public void initData() {

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_white_num;
    }
}
