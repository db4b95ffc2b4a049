/*
 * Tests the screen for drawing a danger zone on the map. The host's last known location centres
 * the map and puts down one marker. Taps in the second mode add corners until five are chosen and
 * a polygon closes them. Confirming passes the corners on, delete clears the map, and the search
 * box moves the map through a shadowed Geocoder.
 */
package com.example.yellow.oldman.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.widget.LinearLayout;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Polygon;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.example.yellow.oldman.R;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.Locale;

public class DangerPathActivityTest extends DeviceCase {

    /** Opens the drawing screen with the host's last known location at 39.915, 116.404. */
    private DangerPathActivity openHere() {
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(39.915);
        here.setLongitude(116.404);
        here.setTime(System.currentTimeMillis());
        // The screen centres on the last network location, so it is seeded before the activity
        // opens.
        shadowOf(context.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
        return open(DangerPathActivity.class, "devicecode", DEV);
    }

    private static void tapMap(MapView map, int i) {
        // Spreads taps around the centre: i=0 goes to (w/2-30, h/2-60) and i=4 to (w/2, h/2+40),
        // so no two corners land on the same spot. The wait then lets the main looper handle each
        // tap.
        tap(map, map.getWidth() / 2f + 30 * (i % 3) - 30, map.getHeight() / 2f + 25 * i - 60);
        until(() -> true);
    }

    @Test
    public void drawsAZoneOfTheChosenCornersAndHandsItOn() {
        DangerPathActivity activity = openHere();
        MapView map = activity.findViewById(R.id.mv);
        // The map centres once the location is read, so the test waits for the exact seeded
        // latitude.
        until(() -> map.getMap().getMapStatus().target.latitude == 39.915);
        assertEquals(116.404, map.getMap().getMapStatus().target.longitude, 0);
        assertEquals(18f, map.getMap().getMapStatus().zoom, 0);
        assertEquals(1, map.getMap().getOverlays().size());

        LinearLayout buttons = activity.findViewById(R.id.ll_button);
        // Tapping the second mode button disables it and enables the first, which is the state in
        // which map taps add corners.
        buttons.getChildAt(1).performClick();
        assertFalse(buttons.getChildAt(1).isEnabled());
        assertTrue(buttons.getChildAt(0).isEnabled());
        for (int i = 0; i < 4; i++) {
            tapMap(map, i);
        }
        click(activity, R.id.iv_sure);
        // Four corners are refused with a toast, and nothing is started.
        assertEquals("请选择5个点", lastToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        tapMap(map, 4);
        tapMap(map, 5);
        // Seven overlays are the location marker, the five corner markers at 1 to 5 and the
        // polygon at 6, so the sixth tap adds no sixth corner.
        assertEquals(7, map.getMap().getOverlays().size());
        assertTrue(map.getMap().getOverlays().get(6) instanceof Polygon);

        click(activity, R.id.iv_sure);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DangerPathSecondActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(DEV, next.getStringExtra("devicecode"));
        // Corners are passed as "longitude,latitude" pairs joined by semicolons, in marker order.
        String[] corners = next.getStringExtra("pointlist").split(";");
        assertEquals(5, corners.length);
        for (int i = 0; i < 5; i++) {
            LatLng p = ((Marker) map.getMap().getOverlays().get(i + 1)).getPosition();
            assertEquals(p.longitude + "," + p.latitude, corners[i]);
        }

        click(activity, R.id.iv_del);
        until(() -> true);
        // Delete clears every overlay, the location marker too, and a new tap starts over with one
        // marker.
        assertTrue(map.getMap().getOverlays().isEmpty());
        tapMap(map, 0);
        assertEquals(1, map.getMap().getOverlays().size());
    }

    @Test
    public void searchMovesToTheFoundAddressOrSaysNothingWasFound() {
        DangerPathActivity activity = openHere();
        MapView map = activity.findViewById(R.id.mv);
        // The screen's private GeoCoder is read by reflection, and its wrapped Android Geocoder is
        // shadowed to return the prepared address.
        GeoCoder geoCoder = ReflectionHelpers.getField(activity, "getgeocoder");
        Address found = new Address(Locale.CHINA);
        found.setLatitude(39.98);
        found.setLongitude(116.30);
        shadowOf(geoCoder.getGeocoder()).setFromLocation(Collections.singletonList(found));
        type(activity, R.id.ed_loc, "北京市海淀区");
        click(activity, R.id.iv_seach);
        until(() -> map.getMap().getMapStatus().target.latitude == 39.98);
        assertEquals(1, map.getMap().getOverlays().size());
        assertEquals(116.30, ((Marker) map.getMap().getOverlays().get(0)).getPosition().longitude, 0);
        // The toast prints the found point with six decimals.
        assertEquals("纬度：39.980000 经度：116.300000", lastToast());

        shadowOf(geoCoder.getGeocoder()).setFromLocation(Collections.emptyList());
        click(activity, R.id.iv_seach);
        // An empty result only toasts; the map keeps its one marker.
        until(() -> "抱歉，未能找到结果".equals(lastToast()));
        assertEquals(1, map.getMap().getOverlays().size());
    }
}
