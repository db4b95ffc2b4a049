// Stand-in for SmartRefreshLayout's footer interface, under the shrunk name the app uses
// (com.scwang.smartrefresh.layout.a.f): the view SmartRefreshLayout shows below its content.
package com.scwang.smartrefresh.layout.a;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface f {
    View getView();

    /** colors[0] 背景色, colors[1] 文字色 */
    void setPrimaryColors(int... colors);

    void onStateChanged(RefreshState state);

    /** 显示或取消"没有更多数据" */
    void setNoMoreData(boolean noMoreData);
}
