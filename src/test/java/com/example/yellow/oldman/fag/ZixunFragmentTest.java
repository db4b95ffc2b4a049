/*
 * Tests the news tab of the main screen against the test backend. The tests cover paging the list
 * by dragging the refresh layout, refreshing back to the first page, opening one item's detail
 * screen with its WebView content, and stepping back through WebView history. Two further cases
 * cover a refresh with the backend stopped and a detail screen for an unknown news id. The list
 * tests start from openNews, which signs in and selects the tab. They then wait with until on
 * views, adapter counts and the per-endpoint request counts that answered reports.
 */
package com.example.yellow.oldman.fag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.example.yellow.oldman.AppCase;
import com.example.yellow.oldman.R;
import com.example.yellow.oldman.act.MainActivity;
import com.example.yellow.oldman.act.ZiXunXqinActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;

public class ZixunFragmentTest extends AppCase {

    @Test
    public void newsPagesAndDetail() throws Exception {
        MainActivity main = openNews();
        RecyclerView rcv = rcv(main);
        SmartRefreshLayout refresh = main.findViewById(R.id.refreshLayout);

        // 上拉加载第二页(两条, 不足十条即没有更多)
        rcv.scrollBy(0, 100000);
        // A pull-up only starts loading from the list's bottom edge, so the test waits until it
        // can scroll no further down before dragging.
        until(() -> !rcv.canScrollVertically(1));
        // Dragging up from y 300 to y 100 asks for the next page, which brings 10 + 2 = 12 rows.
        drag(refresh, 100, 300, 100, 100);
        until(() -> rcv.getAdapter().getItemCount() == 12 && refresh.getState() == RefreshState.None);
        rcv.scrollBy(0, 100000);
        until(() -> !rcv.canScrollVertically(1));
        drag(refresh, 100, 300, 100, 100);
        // Straight after the second pull-up the layout is already back to None. The page count
        // staying at 2 (first page plus second) shows no third page was asked for.
        assertEquals(RefreshState.None, refresh.getState());
        assertEquals(2, answered("getinfomationbypage"));

        // 下拉刷新回到第一页
        rcv.stopScroll();
        rcv.scrollBy(0, -100000);
        until(() -> !rcv.canScrollVertically(-1));
        // Dragging down from y 100 to y 300 at the top refreshes, so 12 rows go back to the 10-row
        // first page with a third page request.
        drag(refresh, 100, 100, 100, 300);
        until(() -> rcv.getAdapter().getItemCount() == 10 && refresh.getState() == RefreshState.None);
        assertEquals(3, answered("getinfomationbypage"));

        // 点开第二条
        until(() -> rcv.findViewHolderForAdapterPosition(1) != null);
        View row = rcv.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("如何设置亲情号码", text(row, R.id.tv_title));
        row.performClick();
        ZiXunXqinActivity detail = next(main, ZiXunXqinActivity.class);
        assertEquals("如何设置亲情号码", text(detail, R.id.tv_title));
        ShadowWebView shadowWeb = shadowOf((WebView) detail.findViewById(R.id.mywebview));
        // The detail screen loads a local asset page, and its body reaches that page through the
        // JavaScript interface named news.
        until(() -> "file:////android_asset/newscontent.html".equals(shadowWeb.getLastLoadedUrl()));
        Object news = shadowWeb.getJavascriptInterface("news");
        Method getData = news.getClass().getMethod("getData");
        // getData is looked up on the interface object's runtime class; setAccessible lets invoke
        // work even when that class is not public.
        getData.setAccessible(true);
        assertEquals("<p>在设备菜单中选择亲情号码，填写姓名和手机号后保存。</p>", getData.invoke(news));
        assertEquals(View.GONE, detail.findViewById(R.id.pb).getVisibility());
        assertEquals(1, answered("readinformation"));

        // 页面里点了链接(Robolectric 的 WebView 不记历史, 照 WebView 的样子记下两页): 返回先回到正文页, 再返回才关闭
        shadowWeb.pushEntryToHistory(shadowWeb.getLastLoadedUrl());
        shadowWeb.pushEntryToHistory(backend.baseUrl() + "link.html");
        // With two history entries the first back is spent on one goBack and leaves the screen
        // open; the second back closes it.
        back(detail);
        assertFalse(detail.isFinishing());
        assertEquals(1, shadowWeb.getGoBackInvocations());
        back(detail);
        assertTrue(detail.isFinishing());
    }

    @Test
    public void refreshWithoutServerStopsAndKeepsTheList() throws Exception {
        MainActivity main = openNews();
        SmartRefreshLayout refresh = main.findViewById(R.id.refreshLayout);
        // Stopping the backend after the first page has loaded makes only the refresh request
        // fail.
        backend.stop();
        drag(refresh, 100, 100, 100, 300);
        // The drag starts a refresh at once, and it must still end in None after the failure,
        // keeping the 10 rows already shown.
        assertEquals(RefreshState.Refreshing, refresh.getState());
        until(() -> refresh.getState() == RefreshState.None);
        assertEquals(10, rcv(main).getAdapter().getItemCount());
    }

    @Test
    public void unknownNewsShowsTheServersMessage() throws Exception {
        signIn();
        // Opens the detail screen directly with an id the backend does not know. The progress bar
        // is hidden, the server's message appears as a toast and the WebView loads no page.
        ZiXunXqinActivity detail = open(ZiXunXqinActivity.class, "textid", "n99", "texttitle", "旧闻");
        until(() -> detail.findViewById(R.id.pb).getVisibility() == View.GONE);
        assertEquals("资讯不存在", lastToast());
        assertNull(shadowOf((WebView) detail.findViewById(R.id.mywebview)).getLastLoadedUrl());
    }

    /** 登录后打开主页, 点"资讯"标签, 等第一页到 */
    private MainActivity openNews() throws Exception {
        signIn();
        MainActivity main = open(MainActivity.class);
        ((ViewGroup) main.findViewById(R.id.tl_2)).getChildAt(1).performClick();
        // rcv is absent until the tab's list is shown, so the wait checks for null before reading
        // the adapter.
        until(() -> main.findViewById(R.id.rcv) != null && rcv(main).getAdapter().getItemCount() == 10);
        return main;
    }

    private static RecyclerView rcv(MainActivity main) {
        return main.findViewById(R.id.rcv);
    }
}
