// Stand-in for SmartRefreshLayout's header interface, under the shrunk name the app uses
// (com.scwang.smartrefresh.layout.a.g): the view SmartRefreshLayout shows above its content.
package com.scwang.smartrefresh.layout.a;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface g {
    View getView();

    /** colors[0] 背景色, colors[1] 文字色 */
    void setPrimaryColors(int... colors);

    void onStateChanged(RefreshState state);
}
