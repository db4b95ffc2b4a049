// Stand-in for SmartRefreshLayout's default footer creator, under the shrunk name the app uses
// (com.scwang.smartrefresh.layout.a.a).
package com.scwang.smartrefresh.layout.a;

import android.content.Context;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface a {
    f a(Context context, RefreshLayout layout);
}
