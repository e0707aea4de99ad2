// Stand-in for EasyPermissions' AppSettingsDialog (pub.devrel.easypermissions): a dialog that opens this app's system settings.
package pub.devrel.easypermissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class AppSettingsDialog {
    private Activity activity;
    private String rationale;
    private String title;
    private String positive;
    private String negative;
    private DialogInterface.OnClickListener negativeListener;
    /**
     * If never set, this stays 0, whereas the library uses its default settings request code,
     * 16061, so onActivityResult receives a different code.
     */
    private int requestCode;

    public static class Builder {
        private final AppSettingsDialog dialog = new AppSettingsDialog();

        public Builder(Activity activity, String rationale) {
            dialog.activity = activity;
            dialog.rationale = rationale;
        }

        public Builder setTitle(String title) {
            dialog.title = title;
            return this;
        }

        public Builder setPositiveButton(String text) {
            dialog.positive = text;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            dialog.negative = text;
            dialog.negativeListener = listener;
            return this;
        }

        public Builder setRequestCode(int requestCode) {
            dialog.requestCode = requestCode;
            return this;
        }

        public AppSettingsDialog build() {
            return dialog;
        }
    }

    public void show() {
        new AlertDialog.Builder(activity).setTitle(title).setMessage(rationale).setCancelable(false)
                .setPositiveButton(positive == null ? activity.getString(android.R.string.ok) : positive, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface d, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null));
                        activity.startActivityForResult(intent, requestCode);
                    }
                })
                .setNegativeButton(negative == null ? activity.getString(android.R.string.cancel) : negative, negativeListener).show();
    }
}
