// Stand-in for the runtime-permission helper (pub.devrel.easypermissions.EasyPermissions): checks
// permissions, asks for them through the host activity's permission API (after showing the rationale
// when Android says one is due), and hands the answer to the host's PermissionCallbacks as granted
// and denied lists. The answer comes back through a small headless fragment it adds to the host, so
// the host does not have to forward onRequestPermissionsResult itself.
package pub.devrel.easypermissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

public class EasyPermissions {
    private static final String TAG = "pub.devrel.easypermissions.request";

    public interface PermissionCallbacks {
        void onPermissionsGranted(int requestCode, List<String> perms);

        void onPermissionsDenied(int requestCode, List<String> perms);
    }

    public static boolean hasPermissions(Context context, String... perms) {
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Asks for the permissions; the host (a FragmentActivity implementing PermissionCallbacks) hears
     * the answer. When Android says a rationale is due, it is shown first; cancelling it denies all.
     */
    public static void requestPermissions(final Activity host, String rationale, final int requestCode,
                                          final String... perms) {
        boolean showRationale = false;
        for (String perm : perms) {
            showRationale |= ActivityCompat.shouldShowRequestPermissionRationale(host, perm);
        }
        if (!showRationale) {
            request(host, requestCode, perms);
            return;
        }
        new AlertDialog.Builder(host)
                .setMessage(rationale)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (d, w) -> request(host, requestCode, perms))
                .setNegativeButton(android.R.string.cancel, (d, w) -> {
                    List<String> denied = new ArrayList<>();
                    for (String perm : perms) {
                        denied.add(perm);
                    }
                    ((PermissionCallbacks) host).onPermissionsDenied(requestCode, denied);
                })
                .show();
    }

    private static void request(Activity host, int requestCode, String[] perms) {
        FragmentManager fm = ((FragmentActivity) host).getSupportFragmentManager();
        Fragment f = fm.findFragmentByTag(TAG);
        if (f == null) {
            f = new ResultFragment();
            fm.beginTransaction().add(f, TAG).commitNow();
        }
        f.requestPermissions(perms, requestCode);
    }

    /** True when one of the denied permissions can only be given in the app's settings now. */
    public static boolean somePermissionPermanentlyDenied(Activity host, List<String> deniedPerms) {
        for (String perm : deniedPerms) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(host, perm)) {
                return true;
            }
        }
        return false;
    }

    /** Receives the permission answer for the host and splits it into granted and denied. */
    public static class ResultFragment extends Fragment {
        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                               @NonNull int[] grantResults) {
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {
                (grantResults[i] == PackageManager.PERMISSION_GRANTED ? granted : denied).add(permissions[i]);
            }
            if (!(getActivity() instanceof PermissionCallbacks)) {
                return;
            }
            PermissionCallbacks callbacks = (PermissionCallbacks) getActivity();
            if (!granted.isEmpty()) {
                callbacks.onPermissionsGranted(requestCode, granted);
            }
            if (!denied.isEmpty()) {
                callbacks.onPermissionsDenied(requestCode, denied);
            }
        }
    }
}
