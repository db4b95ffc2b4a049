// Stand-in for SmartRefreshLayout's header interface (com.scwang.smartrefresh.layout.api.RefreshHeader):
// the view SmartRefreshLayout shows above its content.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshHeader {
    View getView();

    /** colors[0] 背景色, colors[1] 文字色 */
    void setPrimaryColors(int... colors);

    void onStateChanged(RefreshState state);
}
