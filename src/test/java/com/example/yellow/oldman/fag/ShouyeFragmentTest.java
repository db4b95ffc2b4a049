/*
 * Checks the home tab's list of device types on the main screen. Each row shows a type name and
 * how many bound devices have that type, the two rows use different background drawables, and
 * tapping a row opens the device list with that type's id and name. The list reloads on
 * pull-to-refresh and when a "band_result" event is posted on the default EventBus.
 */
package com.example.yellow.oldman.fag;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.example.yellow.oldman.R;
import com.example.yellow.oldman.act.DeviceCase;
import com.example.yellow.oldman.act.DingwCarActivity;
import com.example.yellow.oldman.act.MainActivity;
import com.example.yellow.oldman.bean.EventMessage;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

public class ShouyeFragmentTest extends DeviceCase {

    @Test
    public void homeTabShowsTypeCountsAndOpensTheTypesDevices() throws Exception {
        String session = signIn();
        // Both devices get type "1", so the first row counts 2 and the second 0.
        bind(session, "D1", "1");
        bind(session, "D2", "1");
        MainActivity main = open(MainActivity.class);
        RecyclerView rcv = main.findViewById(R.id.rcv);
        SmartRefreshLayout refresh = main.findViewById(R.id.refreshLayout);
        // The first load runs through the refresh layout, so the test waits for both rows and for
        // the layout to go back to idle.
        until(() -> rcv.getChildCount() == 2 && refresh.getState() == RefreshState.None);
        assertEquals("老人定位卡", text(rcv.getChildAt(0), R.id.tv_name));
        assertEquals("2", text(rcv.getChildAt(0), R.id.tv_number));
        assertEquals("0", text(rcv.getChildAt(1), R.id.tv_number));
        // The first row is built from shouye_backselector_up and the second from
        // shouye_backselector_down.
        assertEquals(R.drawable.shouye_backselector_up, shadowOf(rcv.getChildAt(0).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.shouye_backselector_down, shadowOf(rcv.getChildAt(1).getBackground()).getCreatedFromResId());

        rcv.getChildAt(1).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(DingwCarActivity.class.getName(), next.getComponent().getClassName());
        // The second row carries type id "2" and the name "儿童手表" into the started screen.
        assertEquals("2", next.getStringExtra("fid"));
        assertEquals("儿童手表", next.getStringExtra("ftypeName"));
    }

    @Test
    public void pullAndBindResultReload() throws Exception {
        String session = signIn();
        MainActivity main = open(MainActivity.class);
        RecyclerView rcv = main.findViewById(R.id.rcv);
        SmartRefreshLayout refresh = main.findViewById(R.id.refreshLayout);
        until(() -> rcv.getChildCount() == 2 && refresh.getState() == RefreshState.None);

        // The device is bound after the list has loaded, so only a reload can show it.
        bind(session, "D1", "2");
        drag(refresh, 100, 100, 100, 400);
        // The layout is already refreshing right after the drag, before the reload answers.
        assertEquals(RefreshState.Refreshing, refresh.getState());
        until(() -> "1".equals(text(rcv.getChildAt(1), R.id.tv_number)));
        assertEquals(RefreshState.None, refresh.getState());

        bind(session, "D2", "1");
        // Posting the event reloads the counts with no drag.
        EventBus.getDefault().post(new EventMessage("band_result"));
        until(() -> "1".equals(text(rcv.getChildAt(0), R.id.tv_number)));
    }
}
