// Stand-in for SmartRefreshLayout's control interface (com.scwang.smartrefresh.layout.api.RefreshLayout).
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {
    /** 设置下拉刷新的监听 */
    void setOnRefreshListener(OnRefreshListener listener);

    /** 设置加载更多的监听 */
    void setOnLoadMoreListener(OnLoadMoreListener listener);

    /** 主题色资源: 背景色, 文字色 */
    void setPrimaryColorsId(int... colorIds);

    /** 延时 delayed 毫秒后完成加载 */
    void finishLoadMore(int delayed);

    /** 延时 delayed 毫秒后完成刷新 */
    void finishRefresh(int delayed);

    /** 是否已全部加载 (false: 重新允许加载更多) */
    void setNoMoreData(boolean finished);

    /** 自动刷新 */
    void autoRefresh();

    /** 完成加载并标记没有更多数据 */
    void finishLoadMoreWithNoMoreData();

    /** 没有更多数据时 Footer 是否显示"没有更多数据" */
    void setEnableFooterFollowWhenLoadFinished(boolean showNoMore);

    /** 完成加载 */
    void finishLoadMore();

    /** 完成刷新 */
    void finishRefresh();

    /** 是否可以上拉加载 */
    void setEnableLoadMore(boolean enable);

    RefreshState getState();
}
