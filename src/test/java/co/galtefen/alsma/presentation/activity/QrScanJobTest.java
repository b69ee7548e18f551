package co.galtefen.alsma.presentation.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeResult;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;


import co.galtefen.alsma.JobTestBase;
import co.galtefen.alsma.presentation.controllers.qr.QrActivityPresenter;
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager;
import co.galtefen.alsma.presentation.resources.SR;

/**
 * Job 23, QR scan: a form's check-in button opens the continuous scanner for the form's item; each code the
 * camera decodes is sent to the server as the item's check_in activity, and the scanner says what the server found.
 */
public class QrScanJobTest extends JobTestBase {

    @Test
    public void aScannedCodeIsCheckedInForTheFormsItem() throws Exception {
        QrScannerActivity scanner = scannerForCheckIn("701");
        scan(scanner, "TICKET-0042");

        JsonObject item = scheduleItem("701");
        assertEquals("check_in", item.get("last_activity").getAsString());
        assertEquals("TICKET-0042", item.get("check_in").getAsString());
        assertEquals(app.getStringResources().getString(SR.checkin_item_found), dialogMessage());
    }

    @Test
    public void aCheckInTheServerRefusesShowsNotFound() throws Exception {
        QrScannerActivity scanner = scannerForCheckIn("799");
        scan(scanner, "TICKET-0042");

        assertEquals(app.getStringResources().getString(SR.checkin_item_not_found), dialogMessage());
    }

    /** The form's "check_in" button (ActivityButtonView, FormViewFragment.launchQrScan) opens the scanner. */
    private QrScannerActivity scannerForCheckIn(String itemId) {
        installGooglePlayServices();
        bootstrapAndSignInAda();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment form = new Fragment();
        host.getSupportFragmentManager().beginTransaction().add(form, "form").commitNow();
        Bundle extra = new Bundle();
        extra.putString("KEY_ACTIVITY_NAME", "check_in");
        extra.putString("KEY_ITEM_ID", itemId);
        extra.putString("KEY_VIEW_ID", "108");
        QrScannerActivity.scanQrContinuous(form, new ToolbarLayoutManager.ToolbarStyle(Color.BLUE), extra);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertNotNull(started);
        return Robolectric.buildActivity(QrScannerActivity.class, started).setup().get();
    }

    /** The decoder hands the presenter's callback what it read, as the camera's BarcodeView does; waits for the answer. */
    private void scan(QrScannerActivity scanner, String code) {
        new QrActivityPresenter(scanner).provideBarcodeCallback(scanner.getIntent().getExtras())
                .barcodeResult(new BarcodeResult(new Result(code, null, null, BarcodeFormat.QR_CODE), null));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
    }

    private static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("the scanner answers", dialog instanceof AlertDialog);
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** The schedule item as another member's app reads it from the server. */
    private static JsonObject scheduleItem(String id) throws Exception {
        return new Peer("demo@example.org", "demo1234").form("view/explore", "view_id", "108", "item_id", id)
                .getAsJsonArray("data").get(0).getAsJsonObject();
    }
}
