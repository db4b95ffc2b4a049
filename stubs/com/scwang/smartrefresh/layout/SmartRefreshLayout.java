// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout.SmartRefreshLayout): wraps its one
// content child between a header and a footer; pulling the content down past its top starts a
// refresh, pulling it up past its end starts a load-more, each calling the listener set for it and
// showing the header/footer until the finish call. The header and footer come from the creators the
// app sets once for the whole app.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {
    private static DefaultRefreshHeaderCreator headerCreator;
    private static DefaultRefreshFooterCreator footerCreator;

    private RefreshHeader header;
    private RefreshFooter footer;
    private View content;
    private int[] primaryColors;
    private RefreshState state = RefreshState.None;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableLoadMore = true;
    private boolean noMoreData;
    private boolean showNoMore = true;

    private final int touchSlop;
    private final int pullDistance;
    private float downY;
    /** 1 下拉, -1 上拉, 0 无 */
    private int pulling;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        pullDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        headerCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        footerCreator = creator;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = getChildAt(0);
        if (content != null) {
            content.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        }
        // This stub always takes the header and footer from the app-wide creators, which must be
        // set before inflation or this throws. The library also accepts a header or footer
        // declared as a child in XML, and uses built-in defaults when no creator is set.
        header = headerCreator.createRefreshHeader(getContext(), this);
        footer = footerCreator.createRefreshFooter(getContext(), this);
        addView(header.getView(), 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(footer.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // The header and footer stay hidden while dragging and appear only once refreshing or
        // loading starts, unlike the library, where the header and footer slide into view as the
        // content is pulled.
        header.getView().setVisibility(GONE);
        footer.getView().setVisibility(GONE);
        if (primaryColors != null) {
            header.setPrimaryColors(primaryColors);
            footer.setPrimaryColors(primaryColors);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            pulling = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            pulling = pullDirection(ev.getY() - downY);
        }
        return pulling != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pulling == 0) {
                    pulling = pullDirection(dy);
                }
                if (pulling != 0 && content != null) {
                    content.setTranslationY(pulling > 0 ? Math.max(dy, 0) / 2 : Math.min(dy, 0) / 2);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (content != null) {
                    content.setTranslationY(0);
                }
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(dy) >= pullDistance) {
                    if (pulling > 0) {
                        startRefresh();
                    } else if (pulling < 0) {
                        startLoadMore();
                    }
                }
                pulling = 0;
                return true;
        }
        return true;
    }

    private int pullDirection(float dy) {
        if (state != RefreshState.None || content == null) {
            return 0;
        }
        if (dy > touchSlop && !content.canScrollVertically(-1)) {
            return 1;
        }
        // Load-more starts only from a pull past the end in this stub. By default, the library
        // also starts it on its own when the content is scrolled to its end.
        if (dy < -touchSlop && enableLoadMore && !noMoreData && !content.canScrollVertically(1)) {
            return -1;
        }
        return 0;
    }

    private void setState(RefreshState newState) {
        boolean changed = newState != state;
        state = newState;
        if (header != null) {
            header.getView().setVisibility(state == RefreshState.Refreshing ? VISIBLE : GONE);
            if (changed) {
                header.onStateChanged(state);
            }
        }
        if (footer != null) {
            boolean show = state == RefreshState.Loading || (noMoreData && showNoMore);
            footer.getView().setVisibility(show ? VISIBLE : GONE);
            if (changed) {
                footer.onStateChanged(state);
            }
        }
    }

    private void startRefresh() {
        if (state != RefreshState.None) {
            return;
        }
        setState(RefreshState.Refreshing);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        if (state != RefreshState.None) {
            return;
        }
        setState(RefreshState.Loading);
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
    }

    private void finish(final RefreshState which, int delayed) {
        Runnable done = new Runnable() {
            @Override
            public void run() {
                if (state == which) {
                    setState(RefreshState.None);
                }
            }
        };
        if (delayed > 0) {
            postDelayed(done, delayed);
        } else {
            done.run();
        }
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    @Override
    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    @Override
    public void setPrimaryColorsId(int... colorIds) {
        primaryColors = new int[colorIds.length];
        for (int i = 0; i < colorIds.length; i++) {
            primaryColors[i] = ContextCompat.getColor(getContext(), colorIds[i]);
        }
        if (header != null) {
            header.setPrimaryColors(primaryColors);
        }
        if (footer != null) {
            footer.setPrimaryColors(primaryColors);
        }
    }

    @Override
    public void finishLoadMore(int delayed) {
        finish(RefreshState.Loading, delayed);
    }

    @Override
    public void finishRefresh(int delayed) {
        finish(RefreshState.Refreshing, delayed);
    }

    @Override
    public void setNoMoreData(boolean finished) {
        noMoreData = finished;
        if (footer != null) {
            footer.setNoMoreData(finished);
        }
        setState(state);
    }

    @Override
    public void autoRefresh() {
        startRefresh();
    }

    @Override
    public void finishLoadMoreWithNoMoreData() {
        noMoreData = true;
        if (footer != null) {
            footer.setNoMoreData(true);
        }
        setState(state == RefreshState.Loading ? RefreshState.None : state);
    }

    @Override
    public void setEnableFooterFollowWhenLoadFinished(boolean showNoMore) {
        this.showNoMore = showNoMore;
        setState(state);
    }

    @Override
    public void finishLoadMore() {
        finishLoadMore(0);
    }

    @Override
    public void finishRefresh() {
        finishRefresh(0);
    }

    @Override
    public void setEnableLoadMore(boolean enable) {
        enableLoadMore = enable;
    }

    @Override
    public RefreshState getState() {
        return state;
    }
}
