// Stand-in for SmartRefreshLayout's default footer creator
// (com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator).
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshFooterCreator {
    RefreshFooter createRefreshFooter(Context context, RefreshLayout layout);
}
