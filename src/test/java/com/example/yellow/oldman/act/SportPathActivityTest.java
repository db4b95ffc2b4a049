/*
 * Checks the track-replay map screen. Positions stored for today are drawn when the screen opens;
 * picking another day on the month calendar redraws that day's track as a polyline with markers
 * and centres the map on its first point. Tapping near a point shows its place and time in a view
 * inside the map, the speed buttons step between 1x and 5x, and play, pause or leaving the screen
 * start and stop the moving marker. The second test opens a device the account does not have: the
 * load is refused and the controls do nothing.
 */
package com.example.yellow.oldman.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;
import com.example.yellow.oldman.R;
import com.example.yellow.oldman.util.AppHandler;
import com.example.yellow.oldman.widge.MonthDateView;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.util.Calendar;
import java.util.List;

public class SportPathActivityTest extends DeviceCase {
    /**
     * Each row is {latitude, longitude}; addPosition takes longitude first, hence TRACK[i][1]
     * before TRACK[i][0].
     */
    private static final double[][] TRACK = {{39.9000, 116.4000}, {39.9004, 116.4000}, {39.9008, 116.4004}};

    private SportPathActivity open(String device) {
        return open(SportPathActivity.class, "devicecode", device);
    }

    /** Taps day d of the shown month on the calendar. */
    private static void pickDay(MonthDateView calendar, int d) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 1);
        // Cell index is the weekday of the 1st (Sunday 0) plus d - 1, so it assumes the calendar
        // shows the current month; for example, if the 1st is a Wednesday (DAY_OF_WEEK 4), day 2
        // falls in cell 3 + 1 = 4.
        int cell = c.get(Calendar.DAY_OF_WEEK) - 1 + d - 1;
        // The view is cut into a 7 by 7 grid and the tap skips the top row, so day-row r is hit in
        // band r + 1, at the cell centre.
        float w = calendar.getWidth() / 7f, h = calendar.getHeight() / 7f;
        tap(calendar, w * (cell % 7) + w / 2, h * (cell / 7 + 1) + h / 2);
    }

    private static LatLng moving(MapView map) {
        // The moving marker is overlay 1 in the order the screen adds its overlays.
        return ((Marker) map.getMap().getOverlays().get(1)).getPosition();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void replaysTheTrackOfThePickedDay() throws Exception {
        signInWithDevice();
        Calendar now = Calendar.getInstance();
        // Day 1 is used unless today is the 1st, so the picked day is never today and the two
        // tracks stay apart.
        int day = now.get(Calendar.DAY_OF_MONTH) == 1 ? 2 : 1;
        String date = String.format("%d-%02d-%02d", now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, day);
        String[] places = {"家", "菜市场", "公园"};
        for (int i = 0; i < TRACK.length; i++) {
            // Single-digit i gives the times 08:00:00, 08:01:00 and 08:02:00.
            backend.addPosition(DEV, TRACK[i][1], TRACK[i][0], date + " 08:0" + i + ":00", places[i], "GPS");
        }
        String today = String.format("%d-%02d-%02d", now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
        // Today's two positions are what the screen draws on opening; the overlay count waited on
        // then goes from 6 to 7 when the three-point day is picked.
        backend.addPosition(DEV, 116.45, 39.95, today + " 07:00:00", "学校", "GPS");
        backend.addPosition(DEV, 116.45, 39.951, today + " 07:30:00", "学校", "GPS");
        SportPathActivity activity = open(DEV);
        MapView map = activity.findViewById(R.id.mv);
        until(() -> map.getMap().getOverlays().size() == 6);
        pickDay(activity.findViewById(R.id.monthDateView), day);
        until(() -> map.getMap().getOverlays().size() == 7);

        List<Overlay> drawn = map.getMap().getOverlays();
        // Marker positions are compared with the coordinates after convertLatLng, not the raw
        // TRACK values.
        LatLng start = AppHandler.convertLatLng(TRACK[0][0], TRACK[0][1]);
        LatLng middle = AppHandler.convertLatLng(TRACK[1][0], TRACK[1][1]);
        LatLng end = AppHandler.convertLatLng(TRACK[2][0], TRACK[2][1]);
        assertTrue(drawn.get(0) instanceof Polyline);
        // Overlays 2, 3 and 5 hold the first, last and middle points.
        assertEquals(start.latitude, ((Marker) drawn.get(2)).getPosition().latitude, 1e-9);
        assertEquals(end.latitude, ((Marker) drawn.get(3)).getPosition().latitude, 1e-9);
        assertEquals(middle.latitude, ((Marker) drawn.get(5)).getPosition().latitude, 1e-9);
        assertEquals(start.latitude, map.getMap().getMapStatus().target.latitude, 1e-9);
        Bitmap shown = draw(map);
        PointF a = map.toScreenLocation(start), b = map.toScreenLocation(middle);
        // The pixel halfway between the first two points must be white, which checks the drawn
        // line itself; real pixels need the NATIVE graphics mode set on this test.
        assertEquals(Color.WHITE, shown.getPixel((int) (a.x + b.x) / 2, (int) (a.y + b.y) / 2));

        PointF p = map.toScreenLocation(middle);
        tap(map, p.x, p.y - 4);
        // The info view is added inside the map view, so its text views are looked up there.
        until(() -> map.findViewById(R.id.tv_loc) != null);
        assertEquals("菜市场", text(map, R.id.tv_loc));
        assertEquals(date + " 08:01:00", text(map, R.id.tv_loctime));
        PointF q = map.toScreenLocation(end);
        tap(map, q.x, q.y - 4);
        // Tapping another point replaces the shown place.
        until(() -> "公园".equals(text(map, R.id.tv_loc)));

        for (int i = 0; i < 5; i++) {
            click(activity, R.id.iv_add);
        }
        assertEquals("5x", text(activity, R.id.tv_speed));
        // Five raises take 1x to 5x, and five lowerings end at 1x even though four would reach it,
        // so the speed stays at 1x or above.
        for (int i = 0; i < 5; i++) {
            click(activity, R.id.iv_reduce);
        }
        assertEquals("1x", text(activity, R.id.tv_speed));

        click(activity, R.id.iv_play);
        until(() -> moving(map).latitude > start.latitude);
        // The second tap pauses; two readings 300 ms apart must match.
        click(activity, R.id.iv_play);
        settle(200);
        LatLng paused = moving(map);
        settle(300);
        assertEquals(paused, moving(map));

        click(activity, R.id.iv_play);
        until(() -> moving(map) != paused);
        // After back finishes the screen, the marker must also stay still.
        back(activity);
        assertTrue(activity.isFinishing());
        settle(200);
        LatLng stopped = moving(map);
        settle(300);
        assertEquals(stopped, moving(map));
    }

    @Test
    public void aRefusedLoadShowsTheMessageAndLeavesTheControlsIdle() throws Exception {
        signInWithDevice();
        // "OTHER9" is not bound to the signed-in account, so the backend refuses the load with its
        // own message.
        SportPathActivity activity = open("OTHER9");
        until(() -> "设备不存在或未绑定".equals(lastToast()));
        MapView map = activity.findViewById(R.id.mv);
        assertTrue(map.getMap().getOverlays().isEmpty());
        // With nothing loaded, neither raising the speed nor playing has any effect.
        click(activity, R.id.iv_add);
        click(activity, R.id.iv_play);
        assertEquals("1x", text(activity, R.id.tv_speed));
        settle(100);
        assertTrue(map.getMap().getOverlays().isEmpty());
    }
}
