/*
 * Lets the user pick one of ten location-reporting intervals for a device and send it to the
 * server. The device code comes from the "devicecode" intent extra, and the screen closes if it is
 * missing. Each of the ten rows is an icon plus a layout, and both are wired through one click
 * handler. A tap on either part of row n highlights icon n through updateIconSelection and stores
 * n × 60 as the interval string. The check button then sends that interval with the saved session
 * id and fixed status and type values, and the screen closes when the server answers with error
 * code "0".
 */
package com.example.yellow.oldman.act;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.yellow.oldman.R;
import com.example.yellow.oldman.util.Logger;
import com.example.yellow.oldman.util.ToastUtil;
import com.example.yellow.oldman.util.HttpClient;
import com.example.yellow.oldman.util.PrefsUtil;
import com.example.yellow.oldman.bean.DangerupBean;
import com.example.yellow.oldman.bean.LogResponBean;

public class LocationSetActivity extends BaseActivity {
    /**
     * Submits the chosen interval through sendSetting.
     */
    @BindView(R.id.btn_check)
    Button mbtnCheck;
    /**
     * Icons iv_iv1 to iv_iv10 pair with rows ly_ly1 to ly_ly10. Tapping either member of a pair
     * has the same effect, and only the icons change appearance.
     */
    @BindView(R.id.iv_iv1)
    ImageView mivIv1;
    @BindView(R.id.iv_iv2)
    ImageView mivIv2;
    @BindView(R.id.iv_iv3)
    ImageView mivIv3;
    @BindView(R.id.iv_iv4)
    ImageView mivIv4;
    @BindView(R.id.iv_iv5)
    ImageView mivIv5;
    @BindView(R.id.iv_iv6)
    ImageView mivIv6;
    @BindView(R.id.iv_iv7)
    ImageView mivIv7;
    @BindView(R.id.iv_iv8)
    ImageView mivIv8;
    @BindView(R.id.iv_iv9)
    ImageView mivIv9;
    @BindView(R.id.iv_iv10)
    ImageView mivIv10;
    @BindView(R.id.ly_ly1)
    RelativeLayout mlyLy1;
    @BindView(R.id.ly_ly2)
    RelativeLayout mlyLy2;
    @BindView(R.id.ly_ly3)
    RelativeLayout mlyLy3;
    @BindView(R.id.ly_ly4)
    RelativeLayout mlyLy4;
    @BindView(R.id.ly_ly5)
    RelativeLayout mlyLy5;
    @BindView(R.id.ly_ly6)
    RelativeLayout mlyLy6;
    @BindView(R.id.ly_ly7)
    RelativeLayout mlyLy7;
    @BindView(R.id.ly_ly8)
    RelativeLayout mlyLy8;
    @BindView(R.id.ly_ly9)
    RelativeLayout mlyLy9;
    @BindView(R.id.ly_ly10)
    RelativeLayout mlyLy10;
    /**
     * Routed to updateOpenButton(1), which changes its text colour and records openStatus "Y".
     */
    @BindView(R.id.btn_open)
    Button mbtnOpen;
    /**
     * Closes the screen through the listener attached in initListener.
     */
    @BindView(R.id.il_back)
    LinearLayout il_back;
    @BindView(R.id.text4)
    TextView mtext4;
    /**
     * Set to "Y" or "N" by updateOpenButton.
     */
    private String openStatus;
    /**
     * Interval string from the last row or icon tap, a multiple of 60 from "60" to "600". It stays
     * null until one is tapped, and sendSetting sends it as it is.
     */
    private String interval;
    /**
     * Filled in initListener from the intent extra; each request built here carries it as the
     * device code.
     */
    private String deviceCode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_location_set;
    }

    /**
     * Left empty: the intent is read in initListener instead.
     */
    @Override
    public void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initListener() {

        // A missing extra closes the activity before the back listener is attached, so nothing
        // after the return runs.
        deviceCode = getIntent().getStringExtra("devicecode");
        if (deviceCode == null) {
            finish();
            return;
        }

        il_back.setOnClickListener(v -> {
            finish();
        });

    }

    /**
     * ButterKnife routes clicks from all 22 listed views to this single handler, and the view id
     * selects the action.
     */
    @OnClick({R.id.btn_check, R.id.iv_iv1, R.id.ly_ly1, R.id.iv_iv2, R.id.ly_ly2, R.id.iv_iv3, R.id.ly_ly3, R.id.iv_iv4, R.id.ly_ly4, R.id.iv_iv5, R.id.ly_ly5, R.id.iv_iv6, R.id.ly_ly6, R.id.iv_iv7, R.id.ly_ly7, R.id.iv_iv8, R.id.ly_ly8, R.id.iv_iv9, R.id.ly_ly9, R.id.iv_iv10, R.id.ly_ly10, R.id.btn_open})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_check:
                sendSetting();
                break;
            // Row n maps to interval n × 60: ly_ly1 gives "60", ly_ly5 gives "300" and ly_ly10
            // gives "600". The highlight changes first and the value is stored after. The icon
            // cases further down repeat exactly this mapping.
            case R.id.ly_ly1:
                updateIconSelection(1);
                interval = "60";
                break;
            case R.id.ly_ly2:
                updateIconSelection(2);
                interval = "120";
                break;
            case R.id.ly_ly3:
                updateIconSelection(3);
                interval = "180";
                break;
            case R.id.ly_ly4:
                updateIconSelection(4);
                interval = "240";
                break;
            case R.id.ly_ly5:
                updateIconSelection(5);
                interval = "300";
                break;
            case R.id.ly_ly6:
                updateIconSelection(6);
                interval = "360";
                break;
            case R.id.ly_ly7:
                updateIconSelection(7);
                interval = "420";
                break;
            case R.id.ly_ly8:
                updateIconSelection(8);
                interval = "480";
                break;
            case R.id.ly_ly9:
                updateIconSelection(9);
                interval = "540";
                break;
            case R.id.ly_ly10:
                updateIconSelection(10);
                interval = "600";
                break;
            // Always passes 1, so from this screen the button only moves to the "Y" state.
            case R.id.btn_open:
                updateOpenButton(1);
                break;
            // Same as the matching ly_ly case, so tapping an icon or its row selects the same
            // interval.
            case R.id.iv_iv1:
                updateIconSelection(1);
                interval = "60";
                break;
            case R.id.iv_iv2:
                updateIconSelection(2);
                interval = "120";
                break;
            case R.id.iv_iv3:
                updateIconSelection(3);
                interval = "180";
                break;
            case R.id.iv_iv4:
                updateIconSelection(4);
                interval = "240";
                break;
            case R.id.iv_iv5:
                updateIconSelection(5);
                interval = "300";
                break;
            case R.id.iv_iv6:
                updateIconSelection(6);
                interval = "360";
                break;
            case R.id.iv_iv7:
                updateIconSelection(7);
                interval = "420";
                break;
            case R.id.iv_iv8:
                updateIconSelection(8);
                interval = "480";
                break;
            case R.id.iv_iv9:
                updateIconSelection(9);
                interval = "540";
                break;
            case R.id.iv_iv10:
                updateIconSelection(10);
                interval = "600";
                break;
        }
    }

    /**
     * 更新打开/关闭状态按钮的外观和状态
     *
     * @param action 操作类型:1-打开, 2-关闭
     */
    private void updateOpenButton(int action) {
        // An action other than 1 or 2 changes neither the button nor openStatus. Case 1 sets only
        // the text colour; case 2 also resets the background to white.
        switch (action) {
            case 1:
                mbtnOpen.setTextColor(getResources().getColor(R.color.white));
                openStatus = "Y";
                break;
            case 2:
                mbtnOpen.setBackgroundColor(getResources().getColor(R.color.white));
                mbtnOpen.setTextColor(getResources().getColor(R.color.text_black));
                openStatus = "N";
                break;
        }
    }

    /**
     * 更新图标选中状态
     *
     * @param type 选中项类型
     */
    private void updateIconSelection(int type) {
        // Each case lights icon n and darkens the other nine, so after any call with 1 to 10
        // exactly one icon shows as selected. For example, type 3 lights mivIv3 and darkens 1, 2
        // and 4 to 10. A type outside 1 to 10 leaves all ten icons as they were.
        switch (type) {
            case 1:
                mivIv1.setBackgroundResource(R.drawable.com_icon_light);
                mivIv2.setBackgroundResource(R.drawable.com_icon_dark);
                mivIv3.setBackgroundResource(R.drawable.com_icon_dark);
                mivIv4.setBackgroundResource(R.drawable.com_icon_dark);
                mivIv5.setBackgroundResource(R.drawable.com_icon_dark);
                mivIv6.setBackgroundResource(R.drawable.com_icon_dark);
                mivIv7.setBackgroundResource(R.drawable.com_icon_dark);
                mivIv8.setBackgroundResource(R.drawable.com_icon_dark);
                mivIv9.setBackgroundResource(R.drawable.com_icon_dark);
                mivIv10.setBackgroundResource(R.drawable.com_icon_dark);
                break;
            case 2:
                mivIv2.setBackgroundResource(R.drawable.com_icon_light);
                mivIv1.setBackgroundResource(R.drawable.com_icon_dark);
                mivIv3.setBackgroundResource(R.drawable.com_icon_dark);
                mivIv4.setBackgroundResource(R.drawable.com_icon_dark);
                mivIv5.setBackgroundResource(R.drawable.com_icon_dark);
                mivIv6.setBackgroundResource(R.drawable.com_icon_dark);
                mivIv7.setBackgroundResource(R.drawable.com_icon_dark);
                mivIv8.setBackgroundResource(R.drawable.com_icon_dark);
                mivIv9.setBackgroundResource(R.drawable.com_icon_dark);
                mivIv10.setBackgroundResource(R.drawable.com_icon_dark);
                break;
            case 3:
                mivIv3.setBackgroundResource(R.drawable.com_icon_light);
                mivIv1.setBackgroundResource(R.drawable.com_icon_dark);
                mivIv2.setBackgroundResource(R.drawable.com_icon_dark);
                mivIv4.setBackgroundResource(R.drawable.com_icon_dark);
                mivIv5.setBackgroundResource(R.drawable.com_icon_dark);
                mivIv6.setBackgroundResource(R.drawable.com_icon_dark);
                mivIv7.setBackgroundResource(R.drawable.com_icon_dark);
                mivIv8.setBackgroundResource(R.drawable.com_icon_dark);
                mivIv9.setBackgroundResource(R.drawable.com_icon_dark);
                mivIv10.setBackgroundResource(R.drawable.com_icon_dark);
                break;
            case 4:
                mivIv4.setBackgroundResource(R.drawable.com_icon_light);
                mivIv1.setBackgroundResource(R.drawable.com_icon_dark);
                mivIv2.setBackgroundResource(R.drawable.com_icon_dark);
                mivIv3.setBackgroundResource(R.drawable.com_icon_dark);
                mivIv5.setBackgroundResource(R.drawable.com_icon_dark);
                mivIv6.setBackgroundResource(R.drawable.com_icon_dark);
                mivIv7.setBackgroundResource(R.drawable.com_icon_dark);
                mivIv8.setBackgroundResource(R.drawable.com_icon_dark);
                mivIv9.setBackgroundResource(R.drawable.com_icon_dark);
                mivIv10.setBackgroundResource(R.drawable.com_icon_dark);
                break;
            case 5:
                mivIv5.setBackgroundResource(R.drawable.com_icon_light);
                mivIv1.setBackgroundResource(R.drawable.com_icon_dark);
                mivIv2.setBackgroundResource(R.drawable.com_icon_dark);
                mivIv3.setBackgroundResource(R.drawable.com_icon_dark);
                mivIv4.setBackgroundResource(R.drawable.com_icon_dark);
                mivIv6.setBackgroundResource(R.drawable.com_icon_dark);
                mivIv7.setBackgroundResource(R.drawable.com_icon_dark);
                mivIv8.setBackgroundResource(R.drawable.com_icon_dark);
                mivIv9.setBackgroundResource(R.drawable.com_icon_dark);
                mivIv10.setBackgroundResource(R.drawable.com_icon_dark);
                break;
            case 6:
                mivIv6.setBackgroundResource(R.drawable.com_icon_light);
                mivIv1.setBackgroundResource(R.drawable.com_icon_dark);
                mivIv2.setBackgroundResource(R.drawable.com_icon_dark);
                mivIv3.setBackgroundResource(R.drawable.com_icon_dark);
                mivIv4.setBackgroundResource(R.drawable.com_icon_dark);
                mivIv5.setBackgroundResource(R.drawable.com_icon_dark);
                mivIv7.setBackgroundResource(R.drawable.com_icon_dark);
                mivIv8.setBackgroundResource(R.drawable.com_icon_dark);
                mivIv9.setBackgroundResource(R.drawable.com_icon_dark);
                mivIv10.setBackgroundResource(R.drawable.com_icon_dark);
                break;
            case 7:
                mivIv7.setBackgroundResource(R.drawable.com_icon_light);
                mivIv1.setBackgroundResource(R.drawable.com_icon_dark);
                mivIv2.setBackgroundResource(R.drawable.com_icon_dark);
                mivIv3.setBackgroundResource(R.drawable.com_icon_dark);
                mivIv4.setBackgroundResource(R.drawable.com_icon_dark);
                mivIv5.setBackgroundResource(R.drawable.com_icon_dark);
                mivIv6.setBackgroundResource(R.drawable.com_icon_dark);
                mivIv8.setBackgroundResource(R.drawable.com_icon_dark);
                mivIv9.setBackgroundResource(R.drawable.com_icon_dark);
                mivIv10.setBackgroundResource(R.drawable.com_icon_dark);
                break;
            // Cases 8 to 10 set the icons in order from 1 to 10 and light the chosen one in its
            // slot; the end state is the same pattern as in the earlier cases.
            case 8:
                mivIv1.setBackgroundResource(R.drawable.com_icon_dark);
                mivIv2.setBackgroundResource(R.drawable.com_icon_dark);
                mivIv3.setBackgroundResource(R.drawable.com_icon_dark);
                mivIv4.setBackgroundResource(R.drawable.com_icon_dark);
                mivIv5.setBackgroundResource(R.drawable.com_icon_dark);
                mivIv6.setBackgroundResource(R.drawable.com_icon_dark);
                mivIv7.setBackgroundResource(R.drawable.com_icon_dark);
                mivIv8.setBackgroundResource(R.drawable.com_icon_light);
                mivIv9.setBackgroundResource(R.drawable.com_icon_dark);
                mivIv10.setBackgroundResource(R.drawable.com_icon_dark);
                break;
            case 9:
                mivIv1.setBackgroundResource(R.drawable.com_icon_dark);
                mivIv2.setBackgroundResource(R.drawable.com_icon_dark);
                mivIv3.setBackgroundResource(R.drawable.com_icon_dark);
                mivIv4.setBackgroundResource(R.drawable.com_icon_dark);
                mivIv5.setBackgroundResource(R.drawable.com_icon_dark);
                mivIv6.setBackgroundResource(R.drawable.com_icon_dark);
                mivIv7.setBackgroundResource(R.drawable.com_icon_dark);
                mivIv8.setBackgroundResource(R.drawable.com_icon_dark);
                mivIv9.setBackgroundResource(R.drawable.com_icon_light);
                mivIv10.setBackgroundResource(R.drawable.com_icon_dark);
                break;
            case 10:
                mivIv1.setBackgroundResource(R.drawable.com_icon_dark);
                mivIv2.setBackgroundResource(R.drawable.com_icon_dark);
                mivIv3.setBackgroundResource(R.drawable.com_icon_dark);
                mivIv4.setBackgroundResource(R.drawable.com_icon_dark);
                mivIv5.setBackgroundResource(R.drawable.com_icon_dark);
                mivIv6.setBackgroundResource(R.drawable.com_icon_dark);
                mivIv7.setBackgroundResource(R.drawable.com_icon_dark);
                mivIv8.setBackgroundResource(R.drawable.com_icon_dark);
                mivIv9.setBackgroundResource(R.drawable.com_icon_dark);
                mivIv10.setBackgroundResource(R.drawable.com_icon_light);
                break;
        }
    }

    /**
     * Builds the request from state collected on this screen: deviceCode from the intent, interval
     * from the last selection, and the session id saved in preferences under "sessionid".
     */
    private void sendSetting() {
        DangerupBean bean = new DangerupBean();
        String sessionid = PrefsUtil.getString(LocationSetActivity.this, "sessionid");
        bean.setDevcode(deviceCode);
        bean.setSessionid(sessionid);
        bean.setWay(interval);
        // Status and type are fixed strings on every call; only the device, session and interval
        // vary.
        bean.setStatus("1");
        bean.setType("timedw");

        // The server's answer is handled only in the callback below.
        HttpClient.requestDeviceSetting(this, bean, new HttpClient.ApiCallback() {
            @Override
            public void onSuccess(String results) {
                Logger.log("设置定位时间", results);
                // Parsed with gson into LogResponBean; errcode and errmsg are the only fields
                // read.
                LogResponBean logResponBean = gson.fromJson(results, LogResponBean.class);
                // Success is the string "0" here, whereas the map screen compares an integer. On
                // success the screen closes; otherwise the server's errmsg is shown and the user
                // stays on the screen to choose again.
                if (logResponBean.getErrcode().equals("0")) {
                    finish();
                } else {
                    ToastUtil.show(LocationSetActivity.this, logResponBean.getErrmsg(), Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onFailure(String error) {
            }
        });
    }


}
