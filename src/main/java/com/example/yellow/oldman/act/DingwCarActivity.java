/*
 * Lists the devices of one type for the saved session and lets the user open, manage, locate or
 * bind them. initView registers with EventBus, reads the device type and title from the intent,
 * and wires pull-to-refresh, the adapter and its click handlers. It then calls loadDeviceList,
 * which posts the stored session id and type and gives the parsed list to the adapter. A String
 * event binds a scanned code, and an EventMessage of type band_result reloads the list. Event
 * delivery lasts until onDestroy unregisters the activity.
 */
package com.example.yellow.oldman.act;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.example.yellow.oldman.R;
import com.example.yellow.oldman.bean.Constants;
import com.example.yellow.oldman.util.HttpClient;
import com.example.yellow.oldman.util.Logger;
import com.example.yellow.oldman.util.PrefsUtil;
import com.example.yellow.oldman.util.ToastUtil;
import com.example.yellow.oldman.adapter.DingwCaRecycAdapter;
import com.example.yellow.oldman.aplication.Myapplication;
import com.example.yellow.oldman.bean.BindMessUp;
import com.example.yellow.oldman.bean.CardxqBean;
import com.example.yellow.oldman.bean.EventMessage;
import com.example.yellow.oldman.bean.LogRequestBean;
import com.example.yellow.oldman.bean.RespBean;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.zbar.lib.CaptureActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DingwCarActivity extends BaseActivity {

    @BindView(R.id.rcv)
    RecyclerView rcv;
    @BindView(R.id.il_back)
    LinearLayout il_back;
    @BindView(R.id.iv_scan)
    ImageView iv_scan;
    /*标题*/
    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.pb)
    ProgressBar pb;

    private RefreshLayout refreshLayout;
    private DingwCaRecycAdapter adapter;
    private List<CardxqBean.CardlistBean> cardList;
    private String typeName;
    private String devType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_dingw_car;
    }

    @Override
    public void initView() {
        // Registered before the early return below, so the unregister in onDestroy always has a
        // matching registration.
        EventBus.getDefault().register(this);
        //获取传递的数据等
        Intent intent = getIntent();
        devType = intent.getStringExtra(Constants.F_id);
        typeName = intent.getStringExtra(Constants.F_typeName);
        // Missing extras only show a toast: the activity stays open with no handlers wired and no
        // request made.
        if (devType == null || typeName == null) {
            ToastUtil.show(this, "数据错误", Toast.LENGTH_SHORT);
            return;
        }
        // Stores the device type through setToken and the type name through setSessionId on the
        // application object.
        Myapplication application = (Myapplication) getApplication();
        application.setToken(devType);
        application.setSessionId(typeName);
        tv_title.setText(typeName);

        //刷新数据
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        // Only pull-to-refresh is used; load-more is turned off and its listener does nothing.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(refresh -> loadDeviceList());
        refreshLayout.setOnLoadMoreListener(refresh -> {});

        il_back.setOnClickListener(view -> finish());
        //设置适配器
        adapter = new DingwCaRecycAdapter(cardList);
        LinearLayoutManager layout = new LinearLayoutManager(this);
        rcv.setLayoutManager(layout);
        adapter.isFirstOnly(true);
        adapter.setNotDoAnimationCount(0);
        rcv.setAdapter(adapter);
        // Row taps open BindMessActivity in mode "2" with the device's stored details, whereas
        // bindDevice uses mode "1" with empty detail fields.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            CardxqBean.CardlistBean item = (CardxqBean.CardlistBean) adapter.getItem(position);
            BindMessActivity.start(DingwCarActivity.this, item.getDevicecode(), "2", item.getName(), item.getSex(), item.getAge(), item.getImg(), item.getSIMPhone());
        });

        //菜单和定位
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            CardxqBean.CardlistBean item = (CardxqBean.CardlistBean) adapter.getItem(position);
            switch (view.getId()) {
                case R.id.cv_menu:
                    Intent menuIntent = new Intent(DingwCarActivity.this, CardColltActivity.class);
                    menuIntent.putExtra("devicecode", item.getDevicecode());
                    menuIntent.putExtra("simphone", item.getSIMPhone());
                    startActivity(menuIntent);
                    break;
                case R.id.civ_coll:
                    Intent mapIntent = new Intent(DingwCarActivity.this, LocationMapActivity.class);
                    mapIntent.putExtra("devicecode", item.getDevicecode());
                    startActivity(mapIntent);
                    break;
            }
        });

        //扫描设备绑定
        iv_scan.setOnClickListener(view -> {
            // The scan result does not come back here; it arrives as a String EventBus event
            // handled by onMessageEvent(String).
            startActivity(new Intent(this, CaptureActivity.class));
        });

        //请求设备列表数据
        loadDeviceList();

    }

    /*请求设备列表数据*/
    private void loadDeviceList() {
        // Shows the progress bar before posting the saved session id and device type; both
        // callbacks hide it and end the refresh animation.
        pb.setVisibility(View.VISIBLE);
        final LogRequestBean logRequestBean = new LogRequestBean();
        logRequestBean.setSessionid(PrefsUtil.getString(this, "sessionid"));
        logRequestBean.setDevType(devType);
        HttpClient.loadCardList(this, logRequestBean, new HttpClient.ApiCallback() {
            @Override
            public void onSuccess(String response) {
                Logger.log("首页设备列表详情",response);
                CardxqBean cardxqBean = gson.fromJson(response, CardxqBean.class);
                // A non-zero errcode leaves the current list untouched with no message; an empty
                // list shows a "no data" toast.
                if (cardxqBean.getErrcode() == 0) {
                    cardList = cardxqBean.getCardlist();
                    adapter.refreshData(cardList);
                    if (cardList.size() <= 0) {
                        ToastUtil.show(DingwCarActivity.this, "无数据", Toast.LENGTH_SHORT);
                    }
                }
                refreshLayout.finishRefresh();
                pb.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(String response) {
                refreshLayout.finishRefresh();
                pb.setVisibility(View.GONE);
            }
        });
    }


    //扫描结果，用于设备绑定
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String message) {
        // Any String posted on the default EventBus arrives here on the main thread and is treated
        // as a device code to bind.
        Logger.log("扫描结果", "message is " + message);
        bindDevice(message);
    }

    //绑定设备，成功后进入绑定信息页
    private void bindDevice(final String devCode) {
        // On errcode 0 opens BindMessActivity in mode "1" with only the code; the server's errmsg
        // is toasted whether binding succeeded or not, and a network failure does nothing.
        BindMessUp bindMessUp = new BindMessUp();
        String sessionid = PrefsUtil.getString(this, "sessionid");
        bindMessUp.setDevcode(devCode);
        bindMessUp.setSessionid(sessionid);
        HttpClient.bindDevice(this, bindMessUp, new HttpClient.ApiCallback() {
            @Override
            public void onSuccess(String response) {
                RespBean respBean = gson.fromJson(response, RespBean.class);
                if (respBean.getErrcode() == 0) {
                    BindMessActivity.start(DingwCarActivity.this, devCode, "1", "", "", "", "", "");
                }
                ToastUtil.show(DingwCarActivity.this, respBean.getErrmsg(), Toast.LENGTH_SHORT);
            }

            @Override
            public void onFailure(String response) {

            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage message) {
        Logger.log("绑定结果dingwcaractivity", "message is " + message);
        // Only events whose type equals Constants.band_result reload the list; any other event is
        // just logged.
        if (message.getType().equals(Constants.band_result)) {
            //重新请求设备列表
            loadDeviceList();
        }
    }


    @Override
    public void initData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops event delivery once the activity is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
