/*
 * Shows one modal dialog chosen by the "type" extra. Type "1" opens a login-expired prompt, and
 * "2" or "3" split a comma-separated "content" extra into a message, a time and coordinates shown
 * in a dialog with a map marker. start() builds and launches the intent, and initView() dispatches
 * on the type. Each dialog is built lazily once, kept in a field and reused on later calls;
 * onDestroy dismisses whichever dialogs exist.
 */
package com.example.yellow.oldman.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.example.yellow.oldman.R;
import com.example.yellow.oldman.util.AccountManager;
import com.example.yellow.oldman.util.AppHandler;
import com.example.yellow.oldman.util.Logger;
import com.example.yellow.oldman.util.PrefsUtil;

import dolphin.tools.util.DisplayUtil;

public class DialogActivity extends BaseActivity {
    private MaterialDialog loginOutDialog;
    private MaterialDialog dangerDialog;
    private MapView mapView;

    /**
     * Sets FLAG_ACTIVITY_NEW_TASK so a caller holding a non-activity context can launch it; the
     * intent is started here and also returned to the caller.
     */
    public static Intent start(Context context, String type, String content) {

        Logger.log("JIGUANGExample", "跳转到危险截面4");
        Intent intent = new Intent(context, DialogActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("type", type);
        intent.putExtra("content", content);
        context.startActivity(intent);
        return intent;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_dialog;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        String type = intent.getStringExtra("type");
        // Without a type there is nothing to show, so the activity closes at once; any value other
        // than "1", "2" or "3" leaves it open with no dialog.
        if (type == null) {
            finish();
            return;
        }
        if (type.equals("1")) {
            showLoginExpiredDialog();
        }
        else if (type.equals("2")) {
            showDangerFromIntent(intent);
        } else if (type.equals("3")) {
            showDangerFromIntent(intent);
        }

    }

    /**
     * Reads the "content" extra by fixed positions: index 8 is the message, 6 the time, 2 the
     * longitude and 3 the latitude. For example "a,b,116.4,39.9,e,f,10:00,h,Fall" shows "Fall" at
     * "10:00" for longitude 116.4 and latitude 39.9.
     */
    private void showDangerFromIntent(Intent intent) {
        String[] split = intent.getStringExtra("content").split(",");
        showDangerDialog(split[8], split[6], split[2], split[3]);
    }

    @Override
    public void initData() {


    }

    //在线信息失效
    private void showLoginExpiredDialog() {
        // The dialog is built and wired only on the first call; later calls only show it again if
        // it is hidden.
        if (loginOutDialog == null) {
            loginOutDialog = new MaterialDialog.Builder(this)
                    .customView(R.layout.loginout_dialog, false)
                    .build();
            Window window = loginOutDialog.getWindow();
            // Not cancelable, so back presses and outside taps cannot close it; both click areas
            // call logout().
            loginOutDialog.setCancelable(false);
//            调整弹框的大小
            window.setLayout(DisplayUtil.dipToPx(this, 262), ViewGroup.LayoutParams.WRAP_CONTENT);
            View view = loginOutDialog.getCustomView();
            TextView bt_title = (TextView) view.findViewById(R.id.bt_title);
            RelativeLayout rl_cancel = (RelativeLayout) view.findViewById(R.id.rl_cancel);
            RelativeLayout rl_sign_out = (RelativeLayout) view.findViewById(R.id.rl_sign_out);
            rl_cancel.setOnClickListener(v -> logout());
            rl_sign_out.setOnClickListener(v -> logout());
            bt_title.setText("信息失效，重新登录！");

        }
        if (!loginOutDialog.isShowing()) {
            loginOutDialog.show();
        }
    }

    private void showDangerDialog(String mes, String time, String longitude, String latitude) {
        // Texts, map view and listeners are set only when the dialog is first built, so a later
        // call keeps the first message and time, while a marker is added on every call.
        if (dangerDialog == null) {
            dangerDialog = new MaterialDialog.Builder(this)
                    .customView(R.layout.danger_dialog, false)
                    .build();
            View view = dangerDialog.getCustomView();
            TextView item_mes = (TextView) view.findViewById(R.id.tv_mes);
            TextView item_time = (TextView) view.findViewById(R.id.tv_time);
            mapView = (MapView) view.findViewById(R.id.mapv);
            item_mes.setText(mes);
            item_time.setText(time);
            Button btn_check = (Button) view.findViewById(R.id.btn_check);
            Button btn_close = (Button) view.findViewById(R.id.btn_close);
            // Both buttons dismiss the dialog and finish the activity.
            btn_check.setOnClickListener(v -> {
                dangerDialog.dismiss();
                finish();
            });
            btn_close.setOnClickListener(v -> {
                dangerDialog.dismiss();
                finish();
            });
            Window window = dangerDialog.getWindow();
            //设置白色背景
            dangerDialog.setCancelable(false);
            window.setBackgroundDrawableResource(R.drawable.whiteback_radio);
        }

        // The LatLng constructor takes latitude first, so the string arguments are passed in the
        // reverse of this method's parameter order; the point is then converted by
        // AppHandler.convertLatLng before it is marked. A non-numeric field makes parseDouble
        // throw NumberFormatException.
        LatLng baidu = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
        LatLng latLng = AppHandler.convertLatLng(baidu.latitude, baidu.longitude);
        showMarker(latLng);
        if (!dangerDialog.isShowing()) {
            dangerDialog.show();
        }
    }

    /**
     * Uses mapView, which is only set when the danger dialog is built, so this must run after that
     * build. Adds an icon_marka marker, then centers on the point and sets zoom 18 as two separate
     * status updates; earlier markers stay on the map.
     */
    private void showMarker(LatLng point) {
        BaiduMap baiduMap = mapView.getMap();
        // 构建Marker图标
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(R.drawable.icon_marka);
        // 构建MarkerOption，用于在地图上添加Marker
        OverlayOptions option = new MarkerOptions().position(point).icon(bitmap);
        final Marker marker = (Marker) (baiduMap.addOverlay(option));
        MapStatusUpdate ms = MapStatusUpdateFactory.newLatLng(point);
        MapStatusUpdate zoom = MapStatusUpdateFactory.zoomTo(18.0f);
        baiduMap.setMapStatus(ms);
        baiduMap.setMapStatus(zoom);
    }

    /*注销*/
    private void logout() {
        // Clears all saved preferences, calls AccountManager's finishAll and opens the login
        // screen; this method does not call finish() itself.
        if (loginOutDialog != null) {
            loginOutDialog.dismiss();
        }
        PrefsUtil.clear(this);
        AccountManager.getInstance().finishAll();
        startActivity(new Intent(this, LoginActivity.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialogs from staying attached to the window of a destroyed
        // activity.
        if (dangerDialog != null) {
            dangerDialog.dismiss();
        }
        if (loginOutDialog != null) {
            loginOutDialog.dismiss();
        }
    }
}
