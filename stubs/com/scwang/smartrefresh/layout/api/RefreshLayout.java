// Stand-in for SmartRefreshLayout's control interface (com.scwang.smartrefresh.layout.api.RefreshLayout),
// with the shrunk method names the app calls.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.c.b;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {
    /** 设置下拉刷新的监听 */
    void b(OnRefreshListener listener);

    /** 设置加载更多的监听 */
    void b(b listener);

    /** 主题色资源: 背景色, 文字色 */
    void c(int... colorIds);

    /** 延时 delayed 毫秒后完成加载 */
    void e(int delayed);

    /** 延时 delayed 毫秒后完成刷新 */
    void f(int delayed);

    /** 是否已全部加载 (false: 重新允许加载更多) */
    void i(boolean finished);

    /** 自动刷新 */
    void j();

    /** 完成加载并标记没有更多数据 */
    void k();

    /** 没有更多数据时 Footer 是否显示"没有更多数据" */
    void k(boolean showNoMore);

    /** 完成加载 */
    void l();

    /** 完成刷新 */
    void m();

    /** 是否可以上拉加载 */
    void n(boolean enable);

    RefreshState getState();
}
