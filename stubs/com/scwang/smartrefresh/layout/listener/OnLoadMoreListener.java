// Stand-in for SmartRefreshLayout's pull-up (load more) listener, under the shrunk name the app
// calls it by (com.scwang.smartrefresh.layout.c.b).
package com.scwang.smartrefresh.layout.c;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface b {
    void onLoadmore(RefreshLayout layout);
}
