/*
 * Shows a paged news list in a RecyclerView with pull-to-refresh and load-more. The first display
 * and both gestures call requestPage, which sends the saved session id and a page number through
 * HttpClient. A successful response goes to handleResult, which parses it, replaces or extends
 * items, gives the list to the adapter and stops the refresh indicators. Tapping a row opens
 * ZiXunXqinActivity for that row.
 */
package com.example.yellow.oldman.fag;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.example.yellow.oldman.R;
import com.example.yellow.oldman.util.HttpClient;
import com.example.yellow.oldman.util.Logger;
import com.example.yellow.oldman.util.PrefsUtil;
import com.example.yellow.oldman.act.ZiXunXqinActivity;
import com.example.yellow.oldman.adapter.ZixunAdapter;
import com.example.yellow.oldman.bean.ZixunListBean;
import com.example.yellow.oldman.bean.ZixunRqBean;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

public class ZixunFragment extends BaseFragment {

   @BindView(R.id.refreshLayout) RefreshLayout refreshLayout;
    @BindView(R.id.rcv)
    RecyclerView rcv;
    private ZixunAdapter adapter;
    /**
     * Holds every page loaded so far. A refresh replaces it and a load-more appends to it.
     */
    private List<ZixunListBean.ListBean> items;
    /**
     * Page that load-more asks for next. It starts at 1 and moves forward only after a successful
     * response.
     */
    private int pageIndex=1;


    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_zixun, container, false);
        Log.i("最新的调用oldman", "nihao");
        return view;
    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        initView();
    }
    private void initView() {
        //设置是否可以上拉加载
        refreshLayout.setEnableLoadMore(true);
        //设置下拉刷新的监听
        refreshLayout.setOnRefreshListener(layout -> requestPage(1, true));
        //设置加载更多的监听
        refreshLayout.setOnLoadMoreListener(layout -> requestPage(pageIndex, false)) ;
        // 设置是否启用通知Footer是否全部加载
        refreshLayout.setEnableFooterFollowWhenLoadFinished(false);
        adapter = new ZixunAdapter(items, context);
        // The row's id and title are passed as the extras "textid" and "texttitle" to the detail
        // screen.
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            ZixunListBean.ListBean item = (ZixunListBean.ListBean) baseQuickAdapter.getItem(position);
            Intent intent = new Intent(context,ZiXunXqinActivity.class);
            intent.putExtra("textid",item.getId());
            intent.putExtra("texttitle",item.getTitle());
            startActivity(intent);
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        rcv.setLayoutManager(layoutManager);
        //设置仅加载一次item动画
        adapter.isFirstOnly(true);
        //设置不执行动画的item数量
        adapter.setNotDoAnimationCount(0);
        rcv.setAdapter(adapter);
        //首次加载
        requestPage(1, true);
    }

    @Override
    public void initData() {

    }

    private void requestPage(int pageIndex, final boolean refresh) {
        // Stores the page requested so that handleResult can step to the next one. For example, a
        // refresh asks for page 1 and success sets pageIndex to 2, so the next load-more asks for
        // page 2.
        this.pageIndex = pageIndex;
        // The session id is read again from preferences on every request rather than being cached.
        String sessionid = PrefsUtil.getString(context, "sessionid");
        ZixunRqBean bean = new ZixunRqBean();
        bean.setPageIndex(pageIndex);
        bean.setSessionid(sessionid);
        HttpClient.getZixunList(context, bean, new HttpClient.ApiCallback() {
            @Override
            public void onSuccess(String result) {
                Logger.log("获取资讯列表", result);
                handleResult(result, refresh);
            }

            @Override
            public void onFailure(String error) {
                // On failure both indicators are stopped, and pageIndex stays at the page that was
                // asked for.
                refreshLayout.finishRefresh();//完成刷新

                refreshLayout.finishLoadMore();//完成加载
            }
        });

    }
    private void handleResult(String result, boolean refresh) {
        ZixunListBean bean = gson.fromJson(result, ZixunListBean.class);
        // A nonzero errcode leaves items and the adapter as they were, but the indicators are
        // still finished below.
        if (bean.getErrcode() == 0) {
            List<ZixunListBean.ListBean> pageItems = bean.getList();
            //刷新
            if (refresh) {
                items = pageItems;
                //是否触发加载
                refreshLayout.setNoMoreData(false);
            } else {
                if (pageItems != null) {
                    // Appends in place, so the adapter gets the same list, now longer.
                    items.addAll(pageItems);
                }
                // A page with fewer than 10 entries, or none, counts as the last one. A page of 7
                // entries therefore disables further load-more until the next refresh.
                if (pageItems == null || pageItems.size() < 10) {
                    refreshLayout.finishLoadMoreWithNoMoreData();//完成加载并标记没有更多数据
                }
            }

            adapter.refreshData(items);
        }

        // Runs even when errcode is nonzero, so a refresh always re-enables load-more.
        if (refresh) {
            refreshLayout.setNoMoreData(false);//是否触发加载
        }

        refreshLayout.finishRefresh();//完成刷新
        refreshLayout.finishLoadMore();//完成加载

        // pageIndex goes up only when errcode is zero, so a failed page is asked for again on the
        // next load-more.
        if (bean.getErrcode() == 0) {
            pageIndex++;
        }
    }
}
