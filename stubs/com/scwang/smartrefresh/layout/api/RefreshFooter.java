// Stand-in for SmartRefreshLayout's footer interface, under the shrunk name the app uses
// (com.scwang.smartrefresh.layout.a.f): the view SmartRefreshLayout shows below its content, with the
// header's members (a.g) and the "no more data" switch.
package com.scwang.smartrefresh.layout.a;

public interface f extends g {
    /** 显示或取消"没有更多数据" */
    void setNoMoreData(boolean noMoreData);
}
