// Stand-in for SmartRefreshLayout's state (com.scwang.smartrefresh.layout.constant.RefreshState):
// idle, refreshing or loading more; isOpening tells whether the header or footer is open.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    /**
     * Only three of the library's many states.
     */
    None(false), Refreshing(true), Loading(true);

    public final boolean isOpening;

    RefreshState(boolean isOpening) {
        this.isOpening = isOpening;
    }
}
