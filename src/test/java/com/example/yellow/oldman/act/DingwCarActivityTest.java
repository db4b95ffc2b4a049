/*
 * Tests of the device list for one device type, opened with type "1" and its title. Devices of
 * other types are left out. A row and its two buttons start the bind form, the collection screen
 * and the map, each with the device's extras, and a pull-to-refresh picks up a device bound later.
 * Scanning is run end to end by handing CaptureActivity a generated QR picture. A code another
 * user already bound shows the server's message and starts nothing.
 */
package com.example.yellow.oldman.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.yellow.oldman.R;
import com.example.yellow.oldman.util.PrefsUtil;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.zbar.lib.CaptureActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

public class DingwCarActivityTest extends DeviceCase {

    @Test
    public void listsTheTypesDevicesAndOpensTheirScreens() throws Exception {
        String session = signIn();
        // D1 is type "1" with every field the row and its intents read; W1 below is type "2" and
        // must not be listed.
        bind(session, "D1", "1", "name", "王奶奶", "sex", "女", "age", "78", "SIMPhone", "13900000009");
        bind(session, "W1", "2", "name", "小明");
        DingwCarActivity activity = openList();
        RecyclerView rcv = activity.findViewById(R.id.rcv);
        // One row, not two: W1's type differs from the list's type "1".
        until(() -> rcv.getChildCount() == 1);
        View row = rcv.getChildAt(0);
        assertEquals("老人定位卡", text(activity, R.id.tv_title));
        assertEquals("王奶奶", text(row, R.id.tv_name));
        assertEquals("78", text(row, R.id.tv_age));
        assertEquals(View.GONE, activity.findViewById(R.id.pb).getVisibility());

        // Tapping the row opens the bind form with type "2", the device code as scan_result, and
        // the stored sex and SIM number.
        row.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BindMessActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("type"));
        assertEquals("D1", next.getStringExtra("scan_result"));
        assertEquals("女", next.getStringExtra("sex"));
        assertEquals("13900000009", next.getStringExtra("simphone"));
        click(row, R.id.cv_menu);
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CardColltActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("D1", next.getStringExtra("devicecode"));
        assertEquals("13900000009", next.getStringExtra("simphone"));
        click(row, R.id.civ_coll);
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LocationMapActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("D1", next.getStringExtra("devicecode"));

        bind(session, "D2", "1", "name", "李爷爷");
        // A 300px downward drag on the refresh layout triggers the reload that picks up D2.
        drag(activity.findViewById(R.id.refreshLayout), 100, 100, 100, 400);
        until(() -> rcv.getChildCount() == 2);
        assertEquals("李爷爷", text(rcv.getChildAt(1), R.id.tv_name));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void scanningACodeBindsItAndOpensTheBindForm() throws Exception {
        signIn();
        DingwCarActivity activity = openList();
        // With nothing bound, the list shows the "无数据" toast and no rows.
        until(() -> "无数据".equals(lastToast()));
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.rcv)).getChildCount());
        click(activity, R.id.iv_scan);
        Intent scan = shadowOf(activity).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());

        // The test puts a URI of the generated QR file under "picture" on the scan intent, then
        // builds CaptureActivity from that intent.
        scan.putExtra("picture", Uri.fromFile(qrPicture("860000000000042")));
        Robolectric.buildActivity(CaptureActivity.class, scan).setup();
        until(() -> "绑定成功".equals(lastToast()));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BindMessActivity.class.getName(), next.getComponent().getClassName());
        // A freshly scanned and bound device opens the form with type "1", unlike type "2" for an
        // existing row.
        assertEquals("1", next.getStringExtra("type"));
        assertEquals("860000000000042", next.getStringExtra("scan_result"));
        // The backend now records the signed-in phone as the device's owner.
        assertEquals(PHONE, backend.device("860000000000042").get("owner").getAsString());
    }

    @Test
    public void aCodeBoundByAnotherUserShowsTheServersMessage() throws Exception {
        bind(signIn(), "D9", "1");
        // D9 was bound under the first account; the stored session is now switched to a second
        // account's.
        PrefsUtil.putString(context, "sessionid", account("13800000002", "x1"));
        DingwCarActivity activity = openList();
        until(() -> "无数据".equals(lastToast()));

        // Posts the code as a String on the default EventBus, standing in for a scan result the
        // list screen receives.
        EventBus.getDefault().post("D9");
        until(() -> "该设备已被其他用户绑定".equals(lastToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The refused bind leaves the first account as owner.
        assertEquals(PHONE, backend.device("D9").get("owner").getAsString());
    }

    private static File qrPicture(String text) throws Exception {
        // Encodes the text into a 200x200 QR matrix.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 200; y++) {
            for (int x = 0; x < 200; x++) {
                // Set modules are opaque black and the rest opaque white, so the picture has full
                // contrast.
                bitmap.setPixel(x, y, m.get(x, y) ? 0xff000000 : 0xffffffff);
            }
        }
        File file = File.createTempFile("code", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 does not alter the pixels.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
