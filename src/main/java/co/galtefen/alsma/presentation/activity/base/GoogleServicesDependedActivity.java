/*
 * Checks for Google Play services on every resume, on top of BaseActivity. A user-resolvable
 * problem shows the system error dialog, which release builds do not let the user dismiss. An
 * unresolvable problem, or a canceled result from that dialog's request, shows a toast and
 * finishes the activity.
 */
package co.galtefen.alsma.presentation.activity.base;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Toast;

import co.galtefen.R;
import co.galtefen.alsma.Config;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

public abstract class GoogleServicesDependedActivity extends BaseActivity {

    private final int GOOGLE_SERVICES_REQUEST_CODE = 5101;

    @Override
    protected void onResume() {
        super.onResume();
        startCheckGoogleServices();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void startCheckGoogleServices() {
        // Any code other than SUCCESS counts as unavailable.
        int code = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this);

        if (code != ConnectionResult.SUCCESS) {
            if (GoogleApiAvailability.getInstance().isUserResolvableError(code)) {
                Dialog dialog = GoogleApiAvailability.getInstance().getErrorDialog(this, code, GOOGLE_SERVICES_REQUEST_CODE);

                // Only non-release builds allow dismissing this dialog
                dialog.setCancelable(!Config.Build.isRelease());
                dialog.show();
            } else {
                onNoGoogleServices();
            }
        }
    }

    private void onNoGoogleServices() {
        Toast.makeText(this, String.format("%s requires Google Services", getString(R.string.app_name)), Toast.LENGTH_LONG).show();
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == GOOGLE_SERVICES_REQUEST_CODE) {
            // Results for this request code stop here and are not passed on to BaseActivity.
            if (resultCode == RESULT_CANCELED) {
                onNoGoogleServices();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
