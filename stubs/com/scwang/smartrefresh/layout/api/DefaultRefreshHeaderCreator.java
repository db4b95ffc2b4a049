// Stand-in for SmartRefreshLayout's default header creator, under the shrunk name the app uses
// (com.scwang.smartrefresh.layout.a.b).
package com.scwang.smartrefresh.layout.a;

import android.content.Context;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface b {
    g a(Context context, RefreshLayout layout);
}
