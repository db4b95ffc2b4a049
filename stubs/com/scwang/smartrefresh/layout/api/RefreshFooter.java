// Stand-in for SmartRefreshLayout's footer interface (com.scwang.smartrefresh.layout.api.RefreshFooter):
// the view SmartRefreshLayout shows below its content, with the header's members (RefreshHeader) and
// the "no more data" switch.
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshHeader {
    /** 显示或取消"没有更多数据" */
    void setNoMoreData(boolean noMoreData);
}
