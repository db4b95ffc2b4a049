/*
 * Robolectric tests that drive the bind, view and edit form for a device against the local backend
 * and check what it stores. Each test signs in, reaches the form from the device list or through
 * its own start method, and fills fields and action sheets. Photos are faked as JPEG files, then
 * pushed through the crop screen before upload. Submits are checked against the backend's device
 * record and the list row. The shadow's queue of started intents is shared, and each
 * getNextStartedActivity takes one entry, so the permission request, camera, gallery and crop
 * intents must be read in the order the form starts them.
 */
package com.example.yellow.oldman.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.yellow.oldman.R;
import com.google.gson.JsonObject;
import com.yalantis.ucrop.UCropActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BindMessActivityTest extends DeviceCase {
    /**
     * Used both to grant the permission to the shadow application and as the permissions array
     * handed to onRequestPermissionsResult.
     */
    private static final String[] CAMERA = {Manifest.permission.CAMERA};

    @Test
    public void bindingAScannedCardWithPhotoFromTheCamera() throws Exception {
        signIn();
        DingwCarActivity list = openList();
        // Posting the card code on the default EventBus is how the list learns of a scan here; it
        // toasts and starts the form, which next() then picks up.
        EventBus.getDefault().post("C100");
        until(() -> "绑定成功".equals(lastToast()));
        BindMessActivity form = next(list, BindMessActivity.class);
        assertEquals("C100", text(form, R.id.et_card));
        click(form, R.id.rl_sex);
        choose("女");
        click(form, R.id.rl_head);
        choose("拍照");
        // The permission request comes first in the started-intent queue and is consumed here, so
        // the next read returns the camera intent.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(form).getNextStartedActivity().getAction());
        assertEquals(CAMERA[0], shadowOf(form).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(form.getApplication()).grantPermissions(CAMERA);
        // The result is delivered by hand after the grant; only a granted result makes the form
        // start the capture intent.
        form.onRequestPermissionsResult(8, CAMERA, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent camera = shadowOf(form).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera result comes back with null data, so the form can only read the photo from
        // the file it named in EXTRA_OUTPUT; the test writes one there.
        picture(new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        ImageView preview = form.findViewById(R.id.iv_ic);
        // Kept so the check after upload proves the preview shows a new drawable, not the one it
        // started with.
        Drawable before = preview.getDrawable();
        shadowOf(form).receiveResult(camera, Activity.RESULT_OK, null);
        crop(form);
        // Both the upload URL and the preview must be set before submitting, or the bind request
        // would go without a picture.
        until(() -> imgUrl(form) != null && preview.getDrawable() != null);
        assertNotSame(before, preview.getDrawable());

        type(form, R.id.et_name, "王奶奶");
        type(form, R.id.et_age, "78");
        click(form, R.id.bt_login);
        until(form::isFinishing);
        JsonObject device = backend.device("C100");
        assertEquals("王奶奶", device.get("name").getAsString());
        assertEquals("女", device.get("sex").getAsString());
        // A form reached from a scan binds with devtype "1".
        assertEquals("1", device.get("devtype").getAsString());
        // The stored picture must be the same URL the form got back from the upload.
        assertEquals(imgUrl(form), device.get("img").getAsString());
        assertSquarePicture(device.get("img").getAsString());
        RecyclerView rcv = list.findViewById(R.id.rcv);
        // The list reloads after the form finishes; its first row must show the new name.
        until(() -> "王奶奶".equals(text(rcv.getChildAt(0), R.id.tv_name)));
    }

    @Test
    public void viewingABoundCardThenEditingItWithAGalleryPhoto() throws Exception {
        // Pre-binds D1 with these field pairs so the list shows exactly one row for it.
        bind(signIn(), "D1", "1", "name", "王奶奶", "sex", "女", "age", "78", "SIMPhone", "13900000009");
        DingwCarActivity list = openList();
        BindMessActivity view = firstRow(list);
        // Opened from a row, the form is read-only: the button reads unbind and the fields take no
        // focus.
        assertEquals("解绑", text(view, R.id.bt_login));
        assertEquals("13900000009", text(view, R.id.et_phone));
        assertFalse(view.findViewById(R.id.et_name).isFocusable());

        click(view, R.id.tv_pianj);
        BindMessActivity edit = next(view, BindMessActivity.class);
        assertEquals("修改信息", text(edit, R.id.tv_title));
        assertEquals("王奶奶", text(edit, R.id.et_name));
        type(edit, R.id.et_age, "79");
        click(edit, R.id.rl_sex);
        choose("男");
        // Cancelling the sheet must leave the earlier choice in place, so the sex is still "男".
        click(edit, R.id.rl_sex);
        choose("取消");
        assertEquals("男", text(edit, R.id.tv_sex));
        click(edit, R.id.rl_head);
        choose("从相册中选择");
        Intent gallery = shadowOf(edit).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        File chosen = File.createTempFile("chosen", ".jpg");
        picture(chosen);
        // A gallery result carries the picked file as a URI in the data, unlike the camera path.
        shadowOf(edit).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(chosen)));
        crop(edit);
        until(() -> imgUrl(edit) != null);
        click(edit, R.id.bt_login);
        until(edit::isFinishing);
        assertEquals("修改成功", lastToast());
        JsonObject device = backend.device("D1");
        assertEquals("79", device.get("age").getAsString());
        assertEquals("男", device.get("sex").getAsString());
        assertEquals(imgUrl(edit), device.get("img").getAsString());
        // The read-only screen under the editor also shows the new values after the edit finishes.
        assertEquals("79", text(view, R.id.et_age));
        assertEquals("男", text(view, R.id.tv_sex));
        RecyclerView rcv = list.findViewById(R.id.rcv);
        until(() -> "男".equals(text(rcv.getChildAt(0), R.id.tv_sex)));
    }

    @Test
    public void unbindingAsksFirst() throws Exception {
        bind(signIn(), "D1", "1", "name", "王奶奶", "age", "78");
        DingwCarActivity list = openList();
        BindMessActivity view = firstRow(list);
        click(view, R.id.bt_login);
        Dialog ask = ShadowDialog.getLatestDialog();
        // The confirm dialog's title view is searched in its decor view, since the dialog has no
        // activity of its own.
        assertEquals("确定要解绑该设备?", text(ask.getWindow().getDecorView(), R.id.bt_title));
        // Cancelling only closes the dialog; the device must still be bound on the backend.
        ask.findViewById(R.id.rl_cancel).performClick();
        assertFalse(ask.isShowing());
        assertNotNull(backend.device("D1"));

        click(view, R.id.bt_login);
        // The test relies on the same dialog instance being shown again for the second tap;
        // confirming on it unbinds and closes the view.
        ask.findViewById(R.id.rl_sign_out).performClick();
        until(view::isFinishing);
        assertNull(backend.device("D1"));
        until(() -> ((RecyclerView) list.findViewById(R.id.rcv)).getChildCount() == 0);
    }

    @Test
    public void formChecksItsFieldsAndKeepsTheServersRefusal() throws Exception {
        signIn();
        // An empty card with type "1": the checks fire one by one in the order name, age, card,
        // and each blocks the submit.
        BindMessActivity form = form("", "1");
        click(form, R.id.bt_login);
        assertEquals("请输入姓名", lastToast());
        type(form, R.id.et_name, "王奶奶");
        click(form, R.id.bt_login);
        assertEquals("请输入年龄", lastToast());
        type(form, R.id.et_age, "78");
        click(form, R.id.bt_login);
        assertEquals("请输入卡号", lastToast());

        // Type "3" sends an edit for a card the backend does not know; its refusal is toasted and
        // the form stays open.
        BindMessActivity edit = form("GONE", "3");
        type(edit, R.id.et_name, "王奶奶");
        type(edit, R.id.et_age, "78");
        click(edit, R.id.bt_login);
        until(() -> "设备不存在或未绑定".equals(lastToast()));
        assertFalse(edit.isFinishing());
    }

    @Test
    public void deniedCameraPointsToTheSettings() throws Exception {
        signIn();
        BindMessActivity form = form("C1", "1");
        click(form, R.id.rl_head);
        choose("拍照");
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(form).getNextStartedActivity().getAction());
        // On denial no camera intent is started; instead a dialog explains the missing permission.
        form.onRequestPermissionsResult(8, CAMERA, new int[]{PackageManager.PERMISSION_DENIED});
        assertNull(shadowOf(form).getNextStartedActivity());
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "没有该权限，无法拍照"));
    }

    /** Opens the form through its own start method, as the app's screens do. */
    private BindMessActivity form(String card, String type) {
        // A bare Activity serves as host so start() has a context to launch from; the trailing
        // five strings are left empty.
        Activity host = open(Activity.class);
        BindMessActivity.start(host, card, type, "", "", "", "", "");
        return next(host, BindMessActivity.class);
    }

    /** Taps the first device of the list, which opens its details (type 2). */
    private static BindMessActivity firstRow(DingwCarActivity list) {
        RecyclerView rcv = list.findViewById(R.id.rcv);
        // Waits for exactly one row, which also keeps getChildAt(0) from tapping a stale or
        // missing view.
        until(() -> rcv.getChildCount() == 1);
        rcv.getChildAt(0).performClick();
        return next(list, BindMessActivity.class);
    }

    /** Runs the crop screen the form asked for and hands its answer back. */
    private static void crop(BindMessActivity form) {
        Intent ask = shadowOf(form).getNextStartedActivity();
        assertEquals(UCropActivity.class.getName(), ask.getComponent().getClassName());
        // setup() runs the crop screen through its lifecycle, so its result code and intent are
        // ready when read below.
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, ask).setup().get();
        shadowOf(form).receiveResult(ask, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
    }

    /** The uploaded picture's URL the form keeps for the bind/edit request. */
    private static String imgUrl(BindMessActivity form) {
        try {
            // The URL is held in a private field; reading it by reflection avoids needing any
            // accessor, and a renamed field fails the test as an AssertionError.
            java.lang.reflect.Field f = BindMessActivity.class.getDeclaredField("imgUrl");
            f.setAccessible(true);
            return (String) f.get(form);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The picture at the URL is served and square (the crop asks for 9:9). */
    private static void assertSquarePicture(String url) throws Exception {
        // Fetches the picture from the backend, so this also proves the upload was stored and
        // served.
        try (InputStream in = new URL(url).openStream()) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            assertEquals(bitmap.getWidth(), bitmap.getHeight());
        }
    }

    /** A 400x300 photo, as the camera or the gallery gives. */
    private static void picture(File file) throws Exception {
        // 400x300 is not square, so a square stored picture proves the crop was applied; the fill
        // colour plays no part in any check.
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        // The camera path points into a folder that may not exist yet.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /** Taps the entry with this text in the action sheet on screen. */
    private static void choose(String label) {
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), label).performClick();
    }

    private static View find(View v, String label) {
        // Any TextView subclass matches, Button included; the text must equal the label exactly.
        if (v instanceof TextView && label.equals(((TextView) v).getText().toString())) {
            return v;
        }
        // Depth-first over children in order: returns the first match, or null if none is found.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), label);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
