/*
 * Tests of the main screen. Its three tabs show their fragments, reselecting the home tab reloads
 * the device types, and back moves the task to the background. On opening, the screen asks for the
 * app version and shows an update dialog with the server's notes. Confirming downloads oldman.apk
 * with a progress ring and then deletes the file, while cancelling or a failed download closes the
 * dialog. An equal versionCode shows no dialog. Native graphics let the ring be drawn to a bitmap
 * and read pixel by pixel.
 */
package com.example.yellow.oldman.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Looper;
import android.view.ViewGroup;

import com.example.yellow.oldman.AppCase;
import com.example.yellow.oldman.R;
import com.example.yellow.oldman.fag.PersonFragement;
import com.example.yellow.oldman.fag.ShouyeFragment;
import com.example.yellow.oldman.fag.ZixunFragment;
import com.example.yellow.oldman.util.AppHandler;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

import dolphin.tools.common.widget.TrackProgressBar;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest extends AppCase {

    @Test
    public void tabsSwitchHomeReloadsBackGoesToBackground() throws Exception {
        signIn();
        MainActivity activity = open(MainActivity.class);
        // answered counts how many times the backend has answered a given call; the home tab loads
        // the device types on open.
        until(() -> answered("getdevtypelist") >= 1);
        assertTrue(shown(activity, R.id.vp_main) instanceof ShouyeFragment);
        ViewGroup tabs = activity.findViewById(R.id.tl_2);
        tabs.getChildAt(1).performClick();
        until(() -> answered("getinfomationbypage") == 1);
        assertTrue(shown(activity, R.id.vp_main) instanceof ZixunFragment);
        tabs.getChildAt(2).performClick();
        until(() -> shown(activity, R.id.vp_main) instanceof PersonFragement);
        tabs.getChildAt(0).performClick();
        until(() -> shown(activity, R.id.vp_main) instanceof ShouyeFragment);
        // Records the load count so that the next click on the already-selected home tab must
        // raise it.
        long loads = answered("getdevtypelist");
        tabs.getChildAt(0).performClick();
        until(() -> answered("getdevtypelist") > loads);

        back(activity);
        // Back does not finish the main screen; it only moves the task to the background.
        assertTrue(shadowOf(activity).isTaskMovedToBack());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void updateDownloadsWithProgressAndDropsAnUnsignedFile() throws Exception {
        signIn();
        MainActivity activity = open(MainActivity.class);
        until(() -> updateDialog() != null);
        Dialog dialog = updateDialog();
        assertEquals("修复已知问题，优化定位精度", text(dialog.getWindow().getDecorView(), R.id.tv_vontent));

        dialog.findViewById(R.id.rl_sure).performClick();
        until(() -> !dialog.isShowing());
        // Exactly one download request reached the backend.
        assertEquals(1, answered("oldman.apk"));
        // 进度条跟到 100: 一圈都填上了
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        TrackProgressBar bar = dialog.findViewById(R.id.mprogress);
        Bitmap bitmap = draw(bar);
        RectF loop = bar.getRect();
        // Samples the ring 4px above its bottom edge at its horizontal centre; the pixel must be
        // opaque with red under 200, and its hex value is the failure message.
        int bottom = bitmap.getPixel((int) loop.centerX(), (int) loop.bottom - 4);
        assertTrue(Integer.toHexString(bottom), Color.alpha(bottom) == 255 && Color.red(bottom) < 200);
        // 服务器给的是个 zip, 不是和本应用同签名的安装包: 删掉, 不安装
        assertFalse(new File(AppHandler.getDirPath("apkb"), "oldman.apk").exists());
        // Nothing was started to install the download.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void cancelClosesTheDialogWithoutDownload() throws Exception {
        signIn();
        open(MainActivity.class);
        until(() -> updateDialog() != null);
        Dialog dialog = updateDialog();
        dialog.findViewById(R.id.rl_cancel).performClick();
        until(() -> !dialog.isShowing());
        assertEquals(0, answered("oldman.apk"));
    }

    @Test
    public void aFailedDownloadClosesTheDialog() throws Exception {
        signIn();
        open(MainActivity.class);
        until(() -> updateDialog() != null);
        Dialog dialog = updateDialog();
        backend.stop();
        dialog.findViewById(R.id.rl_sure).performClick();
        until(() -> !dialog.isShowing());
    }

    @Test
    public void equalVersionCodeShowsNothing() throws Exception {
        signIn();
        // Sets the installed versionCode to 2 so that it equals the version the server reports.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).versionCode = 2;
        open(MainActivity.class);
        until(() -> answered("getappedition") == 1);
        // Gives a dialog time to appear after the version answer before asserting that none did.
        settle(300);
        assertNull(updateDialog());
    }

    /** 正在显示的升级对话框, 没有则 null */
    private static Dialog updateDialog() {
        // Singles out the update dialog among all shown dialogs by its tv_vontent view.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.tv_vontent) != null) {
                return dialog;
            }
        }
        return null;
    }
}
