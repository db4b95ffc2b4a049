// Stand-in for the runtime-permission helper's settings dialog (pub.devrel.easypermissions.AppSettingsDialog):
// tells the user why a permission is needed and opens this app's page in the system settings, where a
// permanently denied permission can still be given.
package pub.devrel.easypermissions;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;

public class AppSettingsDialog {
    private final Activity host;
    private final String title;
    private final String rationale;

    private AppSettingsDialog(Activity host, String title, String rationale) {
        this.host = host;
        this.title = title;
        this.rationale = rationale;
    }

    public void show() {
        // Opens settings with startActivity, so no onActivityResult follows, unlike the library,
        // which starts it for a result.
        new AlertDialog.Builder(host)
                .setTitle(title)
                .setMessage(rationale)
                .setPositiveButton(android.R.string.ok, (d, w) -> host.startActivity(
                        new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", host.getPackageName(), null))))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public static class Builder {
        private final Activity host;
        private String title;
        private String rationale;

        public Builder(Activity host) {
            this.host = host;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setRationale(String rationale) {
            this.rationale = rationale;
            return this;
        }

        public AppSettingsDialog build() {
            return new AppSettingsDialog(host, title, rationale);
        }
    }
}
