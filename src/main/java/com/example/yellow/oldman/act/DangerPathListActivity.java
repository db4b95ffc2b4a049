/*
 * Lists a device's saved danger areas and lets the user delete them or add new ones. initData
 * requires a "devicecode" extra, registers for EventBus, and wires the back and add buttons; the
 * add button opens DangerPathActivity. initListener builds the adapter and then loads the list
 * from the server. Swiping a row reveals a delete icon that sends the area's fid to the server and
 * removes the row if the reply's errcode is "0". When a type_dangerset event arrives, which
 * DangerPathSecondActivity posts after a save, the list reloads.
 */
package com.example.yellow.oldman.act;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daimajia.swipe.SwipeLayout;
import com.example.yellow.oldman.R;
import com.example.yellow.oldman.bean.Constants;
import com.example.yellow.oldman.util.HttpClient;
import com.example.yellow.oldman.util.Logger;
import com.example.yellow.oldman.util.PrefsUtil;
import com.example.yellow.oldman.util.ToastUtil;
import com.example.yellow.oldman.bean.DangerupBean;
import com.example.yellow.oldman.bean.EventMessage;
import com.example.yellow.oldman.bean.LogResponBean;
import com.example.yellow.oldman.bean.RespBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DangerPathListActivity extends BaseActivity {
    @BindView(R.id.rcv)
    RecyclerView rcv ;
    @BindView(R.id.ll_add)
    LinearLayout ll_add;

    @BindView(R.id.il_back)
    LinearLayout il_back;

    private String deviceCode;

    /**
     * Holds the areas from the last successful load; it is null until the first reply arrives.
     */
    private List<RespBean.PointBean> pointList ;


    private DangerListAdapter adapter;




    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_danger_path_list;
    }

    @Override
    public void initData() {
       // 获取当前 设备号
        deviceCode = getIntent().getStringExtra("devicecode");
        // Returning here skips EventBus registration as well, so the screen closes without
        // listening for updates.
        if (deviceCode == null){
            this.finish();
            return;
        }
        /** 在界面初始化时  调用 EventBus.getDefault().register(this)注册接收者,*/
        EventBus.getDefault().register(this);
        // 点击本界面 的 返回键      不用保存数据，直接 关闭本界面
        il_back.setOnClickListener(v -> finish());
        ll_add.setOnClickListener(v -> {
            // 跳转到 DangerPathActivity
            Intent intent = new Intent(this, DangerPathActivity.class);
            intent.putExtra("devicecode",deviceCode);
            startActivity(intent);
        });

    }

    @Override
    public void initListener() {
        // 设置listview
        adapter = new DangerListAdapter(pointList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rcv.setLayoutManager(linearLayoutManager);
        adapter.isFirstOnly(true);
        // With isFirstOnly(true) and a count of 0, each row animates only the first time it is
        // shown.
        adapter.setNotDoAnimationCount(0);
        rcv.setAdapter(adapter);
        // Fires for child views registered in convert, here the delete icon. The index i picks the
        // row that was tapped.
        adapter.setOnItemChildClickListener((baseQuickAdapter, view, i) -> {
            RespBean.PointBean item = (RespBean.PointBean) baseQuickAdapter.getItem(i);
            String fid = item.getFid();
            DangerupBean dangerupBean = new DangerupBean();
            dangerupBean.setFid(fid);
            // Deletion is keyed by the area's fid plus the stored session id; the device code is
            // not sent.
            dangerupBean.setSessionid(PrefsUtil.getString(this,"sessionid"));
            HttpClient.deleteDangerArea(this, dangerupBean, new HttpClient.ApiCallback() {
                @Override
                public void onSuccess(String response) {
                    LogResponBean logResponBean = gson.fromJson(response, LogResponBean.class);
                    if (logResponBean.getErrcode().equals("0")){
                        // Removes the tapped item where it stands now (an earlier removal may
                        // have moved it), only after the server returns errcode "0".
                        baseQuickAdapter.remove(baseQuickAdapter.getData().indexOf(item));
                        Logger.log("数据的长度",pointList.size()+"");
                    }else {
                        ToastUtil.show(DangerPathListActivity.this,logResponBean.getErrmsg(), Toast.LENGTH_SHORT);
                    }
                }

                @Override
                public void onFailure(String response) {

                }
            });

        });
        loadDangerList();

    }

    /**
     * Requests all areas for deviceCode. On errcode 0, the whole adapter data is replaced with the
     * monitor list; on any other code, errmsg is shown as a toast. A failure callback changes
     * nothing. It runs both on start and on each type_dangerset event.
     */
    private void loadDangerList (){
        // 加载 危险区域列表
        DangerupBean dangerupBean = new DangerupBean() ;
        dangerupBean.setDevcode(deviceCode);
        dangerupBean.setSessionid(PrefsUtil.getString(this,"sessionid"));

        HttpClient.getDangerAreaList(this, dangerupBean, new HttpClient.ApiCallback() {
            @Override
            public void onSuccess(String response) {
                Logger.log("设置危险区域的结果获取",response);
                RespBean respBean = gson.fromJson(response, RespBean.class);
                // This reply's errcode is compared as the number 0, while the delete and save
                // replies compare it as the string "0".
                if (respBean.getErrcode() == 0 ){
                    pointList = respBean.getMonitor();
                    adapter.refreshData(pointList);
                }else {
                    ToastUtil.show(DangerPathListActivity.this,respBean.getErrmsg(), Toast.LENGTH_SHORT);
                }


            }

            @Override
            public void onFailure(String response) {

            }
        });
    }

    /**
     * Shows each item's name and a delete icon inside a swipe layout. Items are cast to
     * RespBean.PointBean in convert.
     */
    public class DangerListAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

        public void refreshData( List data){
            setNewData(data);
        }


        public DangerListAdapter(@Nullable List<T> data) {
            super(R.layout.danglist_adapter, data);

        }


        @Override
        protected void convert(BaseViewHolder holder, T homeBean) {
            int position = holder.getLayoutPosition();
            RespBean.PointBean item = (RespBean.PointBean) homeBean;
            holder.setText(R.id.tv_title, item.getName());
            // Registers the delete icon so that a tap on it reaches the item child click listener
            // set in initListener.
            holder.addOnClickListener(R.id.iv_delet);

            // 复用时关闭已展开的滑动项
            SwipeLayout swipeLayout = holder.getView(R.id.swipe);
            // A reused row may still be swiped open from an earlier item, so it is closed before
            // showing new data.
            if (swipeLayout != null) {
                SwipeLayout.Status showMode = swipeLayout.getOpenStatus();
                if (showMode == SwipeLayout.Status.Open) {
                    swipeLayout.close();
                }
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /** 这是定义一个更新操作的接受者  */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage event){
        if (event.getType().equals(Constants.type_dangerset)){
            // 加载 危险区域列表
            loadDangerList();

        }


    }

}
