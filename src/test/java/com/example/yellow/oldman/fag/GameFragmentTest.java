/*
 * Hosts GameFragment in a bare FragmentActivity and checks its page. An ad list, a banner and two
 * grids are filled by four backend requests, the title follows the "type" argument,
 * pull-to-refresh repeats all four requests, and tapping a grid cell opens the detail screen,
 * whose download button fires a VIEW intent for the item's file. Because no frames are drawn on
 * their own, frame() sets the drawing time and draws the window by hand, so the refresh spinner's
 * animation can end.
 */
package com.example.yellow.oldman.fag;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import com.example.yellow.oldman.AppCase;
import com.example.yellow.oldman.R;
import com.example.yellow.oldman.act.XiangqActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.time.Duration;

/** GameFragment has no screen of its own in the app: hosted in a plain activity with argument "type". */
public class GameFragmentTest extends AppCase {

    @Test
    public void gamePageRefreshesAndOpensDetail() throws Exception {
        FragmentActivity host = host(1);
        assertEquals("更多", text(host, R.id.tv_title));
        RecyclerView ads = host.findViewById(R.id.rcv_sale);
        GridView latest = host.findViewById(R.id.gv_gridView);
        GridView more = host.findViewById(R.id.gv_gridmore);
        // Banner pages are counted on the ViewPager inside the banner.
        ViewPager banner = pager(host.findViewById(R.id.convenientBanner));
        // The backend data gives 2 ads, 2 items in each grid and 3 banner pages.
        until(() -> ads.getAdapter().getItemCount() == 2 && latest.getCount() == 2 && more.getCount() == 2
                && banner.getAdapter() != null && banner.getAdapter().getCount() == 3);

        // 下拉刷新: 转圈的动画画到结束才通知, 四个请求再来一遍, "更多"回复后转圈停下
        SwipeRefreshLayout refresh = host.findViewById(R.id.refresh);
        // A 300-pixel downward drag on the layout starts the refresh.
        drag(refresh, 100, 50, 100, 350);
        frame(host);
        // The clock moves one second between the frames, giving the spinner animation time to run
        // out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        frame(host);
        frame(host);
        // Each count reaching 2 means the first load plus one refresh.
        until(() -> !refresh.isRefreshing() && answered("getguanggaotutwo") == 2 && answered("getlunbotu") == 2
                && answered("getzuixintwo") == 2 && answered("getgengduotwo") == 2);

        // 格子和广告行显示服务器给的文字和图标
        until(() -> latest.getChildCount() == 2 && ads.getChildCount() == 2
                && ((ImageView) latest.getChildAt(0).findViewById(R.id.iv_ic)).getDrawable() != null
                && ((ImageView) ads.getChildAt(0).findViewById(R.id.iv_ic)).getDrawable() != null);
        assertEquals("记忆训练", text(latest.getChildAt(0), R.id.tv_textView));
        assertEquals("定位卡新品上市", text(ads.getChildAt(0), R.id.tv_name));
        // Position 0 with id 0 is what a tap on the first cell delivers.
        latest.performItemClick(latest.getChildAt(0), 0, 0);
        XiangqActivity detail = next(host, XiangqActivity.class);
        assertEquals("记忆训练", text(detail, R.id.tv_ti));
        ViewPager detailBanner = pager(detail.findViewById(R.id.convenientBanner));
        ImageView icon = detail.findViewById(R.id.iv_tub);
        until(() -> detailBanner.getAdapter() != null && detailBanner.getAdapter().getCount() == 3
                && icon.getDrawable() != null);
        click(detail, R.id.bt_down);
        Intent open = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // The file URL comes from the base URL with "api/web/" replaced by "files/item_1.png"; for
        // example, a base ending in "/api/web/" gives one ending in "/files/item_1.png".
        assertEquals(backend.baseUrl().replace("api/web/", "files/item_1.png"), open.getDataString());
    }

    @Test
    public void titleFollowsType() {
        // Type 0 and type 2 are checked here; type 1 is checked in the first test.
        assertEquals("首页", text(host(0), R.id.tv_title));
        assertEquals("其他", text(host(2), R.id.tv_title));
    }

    /**
     * Arguments are set before the add, and commitNow adds the fragment at once, so its views
     * exist when this returns.
     */
    private FragmentActivity host(int type) {
        FragmentActivity host = open(FragmentActivity.class);
        GameFragment fragment = new GameFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("type", type);
        fragment.setArguments(arguments);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }

    /** ConvenientBanner 的翻页视图 */
    private static ViewPager pager(View banner) {
        // Relies on the pager being the banner's first child.
        return (ViewPager) ((ViewGroup) banner).getChildAt(0);
    }

    /** 画一帧: 视图动画随画面推进; 画面时间本由 ViewRootImpl 每帧写入, Robolectric 不画帧, 这里照样写入 */
    private static void frame(FragmentActivity host) throws ReflectiveOperationException {
        View root = host.getWindow().getDecorView();
        // mAttachInfo is set only while the decor view is attached, so this works only on an
        // opened activity.
        Field attachInfo = View.class.getDeclaredField("mAttachInfo");
        attachInfo.setAccessible(true);
        Object info = attachInfo.get(root);
        Field drawingTime = info.getClass().getDeclaredField("mDrawingTime");
        drawingTime.setAccessible(true);
        drawingTime.setLong(info, SystemClock.uptimeMillis());
        draw(root);
    }
}
