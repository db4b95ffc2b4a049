// Stand-in for AndroidSwipeLayout (com.daimajia.swipe.SwipeLayout): a row of two children, the
// bottom view (first child, kept at the right edge) and the surface view (last child, on top).
// Dragging the surface to the left reveals the bottom view; let go past half its width and the row
// stays open, otherwise it closes. close() slides the surface back.
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeLayout extends FrameLayout {

    public enum Status {
        Middle, Open, Close
    }

    private final int touchSlop;
    private float downX;
    private float downY;
    private float startOffset;
    private boolean dragging;

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private View bottom() {
        return getChildCount() > 1 ? getChildAt(0) : null;
    }

    private View surface() {
        return getChildAt(getChildCount() - 1);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View b = bottom();
        if (b != null) {
            int width = right - left;
            // Only the surface moves and the bottom view stays fixed at the right edge, as in the
            // library's LayDown mode. The library's default PullOut mode slides the bottom view in
            // with the surface, and its drag_edge and show_mode settings are not read here.
            b.layout(width - b.getMeasuredWidth(), b.getTop(), width, b.getBottom());
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // 关闭时底层视图不接收点击
        moveTo(0);
    }

    public Status getOpenStatus() {
        View s = surface();
        View b = bottom();
        if (s == null || b == null || s.getTranslationX() == 0) {
            return Status.Close;
        }
        return -s.getTranslationX() >= b.getWidth() ? Status.Open : Status.Middle;
    }

    private void open() {
        moveTo(-bottom().getWidth());
    }

    /**
     * The surface jumps straight back with no animation and no swipe listener is told. The
     * library's close() slides the surface back smoothly.
     */
    public void close() {
        moveTo(0);
    }

    private void moveTo(float offset) {
        View b = bottom();
        if (b == null) {
            return;
        }
        surface().setTranslationX(Math.max(-b.getWidth(), Math.min(0, offset)));
        b.setVisibility(getOpenStatus() == Status.Close ? INVISIBLE : VISIBLE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (bottom() == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                startOffset = surface().getTranslationX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (bottom() == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                startOffset = surface().getTranslationX();
                return true;
            case MotionEvent.ACTION_MOVE:
                moveTo(startOffset + ev.getX() - downX);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (-surface().getTranslationX() > bottom().getWidth() / 2f) {
                    open();
                } else {
                    close();
                }
                return true;
        }
        return true;
    }
}
