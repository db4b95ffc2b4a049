/*
 * Tests the alert that a pushed danger-zone message opens. A comma-separated push string goes
 * through DialogActivity.start, and the started intent is used to build the activity. The test
 * then checks the dialog's message, time, map marker and zoom, and that each close button ends the
 * activity.
 */
package com.example.yellow.oldman.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.example.yellow.oldman.R;
import com.example.yellow.oldman.util.AppHandler;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class DangerAlertTest extends DeviceCase {
    /**
     * The fields read back below are the longitude 116.404, the latitude 39.915, the time, and the
     * message at the end.
     */
    private static final String PUSHED = "2," + DEV + ",116.404,39.915,1,0,2024-05-01 10:20:30,学校,爷爷进入危险区域：学校";

    private DialogActivity alert(String type) {
        // start() only sends the intent from the application; the activity is built from that
        // intent by hand below.
        DialogActivity.start(RuntimeEnvironment.getApplication(), type, PUSHED);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(DialogActivity.class, started).setup().get();
    }

    @Test
    public void showsTheAlertAndEitherButtonCloses() {
        int[] buttons = {R.id.btn_check, R.id.btn_close};
        String[] types = {"2", "3"};
        // Two runs pair type "2" with the check button and type "3" with the close button, so both
        // types and both buttons are covered.
        for (int i = 0; i < 2; i++) {
            DialogActivity activity = alert(types[i]);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            View box = dialog.getWindow().getDecorView();
            assertEquals("爷爷进入危险区域：学校", text(box, R.id.tv_mes));
            assertEquals("2024-05-01 10:20:30", text(box, R.id.tv_time));
            MapView map = box.findViewById(R.id.mapv);
            // The expected point goes through the same AppHandler conversion the screen uses, so
            // the test does not hang on the converted numbers.
            LatLng at = AppHandler.convertLatLng(39.915, 116.404);
            assertEquals(at.longitude, ((Marker) map.getMap().getOverlays().get(0)).getPosition().longitude, 1e-9);
            assertEquals(at.latitude, map.getMap().getMapStatus().target.latitude, 1e-9);
            // The map is centred on the alert at zoom 18.
            assertEquals(18f, map.getMap().getMapStatus().zoom, 0);

            click(box, buttons[i]);
            assertFalse(dialog.isShowing());
            assertTrue(activity.isFinishing());
        }
    }
}
