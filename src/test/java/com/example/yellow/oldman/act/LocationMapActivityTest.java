/*
 * Tests of the map screen for one device. With positions on the backend, it places a single marker
 * at the newest one, converted by AppHandler.convertLatLng, and centres the map there at zoom 18.
 * It also shows that position's address, method and time in an info window. With no positions it
 * shows the server's message and adds nothing, and each map screen opened without a device code
 * finishes.
 */
package com.example.yellow.oldman.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.example.yellow.oldman.R;
import com.example.yellow.oldman.util.AppHandler;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LocationMapActivityTest extends DeviceCase {

    private MapView map() {
        return open(LocationMapActivity.class, "devicecode", DEV).findViewById(R.id.bmapView);
    }

    @Test
    public void showsTheLastPositionWithItsInfoWindow() throws Exception {
        signInWithDevice();
        backend.addPosition(DEV, 116.404, 39.915, "2024-05-01 08:00:00", "北京市东城区", "GPS");
        // The later of the two positions is the one the screen is expected to show.
        backend.addPosition(DEV, 116.410, 39.920, "2024-05-01 09:30:00", "北京市西城区", "基站");
        MapView map = map();
        // The info window is added to the map view only after the position arrives, so its tv_loc
        // appearing marks the end of loading.
        until(() -> map.findViewById(R.id.tv_loc) != null);

        // convertLatLng takes latitude first; the marker and the map centre must match its result
        // within 1e-9.
        LatLng at = AppHandler.convertLatLng(39.920, 116.410);
        assertEquals(1, map.getMap().getOverlays().size());
        LatLng marker = ((Marker) map.getMap().getOverlays().get(0)).getPosition();
        assertEquals(at.latitude, marker.latitude, 1e-9);
        assertEquals(at.longitude, marker.longitude, 1e-9);
        assertEquals(at.latitude, map.getMap().getMapStatus().target.latitude, 1e-9);
        assertEquals(18f, map.getMap().getMapStatus().zoom, 0);
        assertEquals("北京市西城区", text(map, R.id.tv_loc));
        assertEquals("基站", text(map, R.id.tv_locway));
        assertEquals("2024-05-01 09:30:00", text(map, R.id.tv_loctime));
    }

    @Test
    public void noPositionShowsTheServersMessageAndLeavesTheMapEmpty() throws Exception {
        signInWithDevice();
        MapView map = map();
        until(() -> "暂无定位信息".equals(lastToast()));
        assertTrue(map.getMap().getOverlays().isEmpty());
    }

    @Test
    public void theMapScreensCloseWithoutADeviceCode() throws Exception {
        signIn();
        Class<?>[] screens = {LocationMapActivity.class, DangerPathListActivity.class, DangerPathActivity.class,
                DangerPathSecondActivity.class, SportPathActivity.class};
        for (Class<?> screen : screens) {
            // The class name is the assertion message, so a failure names the screen that stayed
            // open.
            assertTrue(screen.getSimpleName(), open(screen.asSubclass(Activity.class)).isFinishing());
        }
        // the list and the track screen still ask, for no device, and get the server's refusal
        until(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("设备不存在或未绑定", lastToast());
    }
}
