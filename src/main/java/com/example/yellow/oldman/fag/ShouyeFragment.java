/*
 * Home screen that lists device types from the server in a pull-to-refresh list; tapping a row
 * opens DingwCarActivity with that type's id and name. loadDevices sends the stored "sessionid"
 * and, on errcode 0, replaces the adapter's data. Refresh gestures, initData and EventBus messages
 * of type Constants.band_result all reach it. Each row's background depends on its position, so
 * the first row, the last row and a single row each get their own drawable.
 */
package com.example.yellow.oldman.fag;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.yellow.oldman.R;
import com.example.yellow.oldman.bean.Constants;
import com.example.yellow.oldman.util.Logger;
import com.example.yellow.oldman.util.HttpClient;
import com.example.yellow.oldman.util.PrefsUtil;
import com.example.yellow.oldman.act.DingwCarActivity;
import com.example.yellow.oldman.bean.CardBean;
import com.example.yellow.oldman.bean.EventMessage;
import com.example.yellow.oldman.bean.LogRequestBean;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShouyeFragment extends BaseFragment {


    /**
     * Created in initViews from devTypeList, which is still null at that point; the data arrives
     * later through updateData.
     */
    private ShouyeAdapter adapter;

    /**
     * Holds the list from the last successful load; each load replaces it rather than adding to
     * it.
     */
    private List<CardBean.DevtypelistBean> devTypeList;
    @BindView(R.id.rcv)
    RecyclerView rcv;

    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;

    @Override
    public void initData() {
        Logger.print("我刷新了");
        // autoRefresh starts the refresh listener set in setupRefresh, which calls loadDevices, so
        // this reloads the list only after setupRefresh has run.
        refreshLayout.autoRefresh();

    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_shouye, container, false);
    }

    // 收到绑定结果后刷新设备列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage msg) {
        Logger.log("绑定结果shouyefragment", "message is " + msg);
        // Only Constants.band_result triggers a reload; other types are only logged.
        if (msg.getType().equals(Constants.band_result)) loadDevices();

    }

    @Override
    public void initViews(View rootView, Bundle savedInstanceState) {

        // Subscribed here and unsubscribed in onDestroy.
        EventBus.getDefault().register(this);
        adapter = new ShouyeAdapter<>(devTypeList);

        //配置RecyclerView
        LinearLayoutManager manager = new LinearLayoutManager(context);
        rcv.setLayoutManager(manager);


        //item动画只在第一次出现
        adapter.isFirstOnly(true);
        //设置不做动画的item个数
        adapter.setNotDoAnimationCount(0);

        //点击跳转到对应设备列表
        adapter.setOnItemClickListener((adp, view, position) -> {
            // Casts the item at the tapped position back to the list's element type to read its id
            // and type name.
            CardBean.DevtypelistBean devtypelistBean = (CardBean.DevtypelistBean) adp.getItem(position);
            String fID = devtypelistBean.getF_Id();
            String fTypeName = devtypelistBean.getF_TypeName();
            Intent intent = new Intent(context, DingwCarActivity.class);
            intent.putExtra(Constants.F_id, fID);
            intent.putExtra(Constants.F_typeName, fTypeName);
            startActivity(intent);
        });
        rcv.setAdapter(adapter);


        // Loads the list directly once; setupRefresh below can also start a load through
        // autoRefresh.
        loadDevices();


        setupRefresh();


    }

    private void setupRefresh() {
        // Load-more is switched off entirely, so a pull-up never reaches the load-more listener on
        // the next line.
        refreshLayout.setEnableLoadMore(false);//是否在列表不满一页时候开启上拉加载功能
        refreshLayout.setOnRefreshListener(layout -> loadDevices());
        refreshLayout.setOnLoadMoreListener(layout -> layout.finishLoadMore(2000));

        // isOpening is true while a refresh or load is already running, so an automatic refresh
        // starts only when the layout is idle.
        if (!refreshLayout.getState().isOpening) {
            //自动刷新
            refreshLayout.autoRefresh();
            // Closes the header after 3 s at most, even if the request has not returned; both
            // callbacks in loadDevices also close it.
            refreshLayout.finishRefresh(3000);

        }

    }

    private void loadDevices() {
        LogRequestBean logRequestBean = new LogRequestBean();
        logRequestBean.setSessionid(PrefsUtil.getString(context, "sessionid"));
        HttpClient.getDeviceTypeList(context, logRequestBean, new HttpClient.ApiCallback() {
            @Override
            public void onSuccess(String response) {
                Logger.log("首页设备列表", response);
                CardBean cardBean = gson.fromJson(response, CardBean.class);
                // On a non-zero errcode the old list stays; the header is closed either way.
                if (cardBean.getErrcode() == 0) {
                    devTypeList = cardBean.getDevtypelist();
                    adapter.updateData(devTypeList);

                }
                refreshLayout.finishRefresh();
            }

            @Override
            public void onFailure(String reason) {
                refreshLayout.finishRefresh();
            }
        });
    }


    public class ShouyeAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {


        public ShouyeAdapter(@Nullable List<T> data) {
            //传递 布局id 和 数据源
            super(R.layout.sale_adapter, data);
        }

        /**
         * setNewData swaps in the whole list and redraws it.
         */
        public void updateData(List data) {
            setNewData(data);
        }


        @Override
        protected void convert(BaseViewHolder helper, T item) {
            // The row's position decides which background it gets below.
            int pos = helper.getLayoutPosition();

            ImageView imageView = helper.getView(R.id.iv_ic);

            CardBean.DevtypelistBean typeBean = (CardBean.DevtypelistBean) item;
            helper.setText(R.id.tv_name, typeBean.getF_TypeName());
            helper.setText(R.id.tv_number, typeBean.getCount());

            // Example with three rows: position 0 gets the top drawable, 2 the bottom one and 1
            // the plain one. With a single row, position 0 is also the last, so it gets
            // shouye_back_only.
            if (pos == 0) {
                if (pos == getData().size() - 1) {
                    helper.itemView.setBackgroundResource(R.drawable.shouye_back_only);
                } else {
                    helper.itemView.setBackgroundResource(R.drawable.shouye_backselector_up);
                }
            } else if (pos == getData().size() - 1) {
                helper.itemView.setBackgroundResource(R.drawable.shouye_backselector_down);
            } else {
                helper.itemView.setBackgroundResource(R.drawable.shouye_back);
            }
            // Unlike the profile avatar, no error drawable is set, so a failed icon load leaves
            // the image without a fallback.
            Glide.with(mContext).load(typeBean.getF_TypeIcon()).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // Matches the registration made in initViews.
        EventBus.getDefault().unregister(this);

    }
}
