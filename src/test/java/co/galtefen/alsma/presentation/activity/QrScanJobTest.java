/*
 * Covers two QR paths. For check-in, it starts QrScannerActivity from a fragment with extras
 * naming the activity, the item and the view, feeds a decoded code to a presenter callback built
 * from the scanner's own extras, and then checks what the server stored through another member's
 * explore call. For list search, it taps a list's QR button, builds the scanner from the recorded
 * intent, and delivers the scanner's result intent back to MainActivity by hand. The list then
 * shows only the matching rows, or opens the view named in the code. Every step waits on the
 * screen, because the answers come from the server.
 */
package co.galtefen.alsma.presentation.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;


import co.galtefen.R;
import co.galtefen.alsma.JobTestBase;
import co.galtefen.alsma.presentation.controllers.qr.QrActivityPresenter;
import co.galtefen.alsma.presentation.fragment.content.ContentFragment;
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager;
import co.galtefen.alsma.presentation.resources.SR;

/**
 * QR scan: a form's check-in button opens the continuous scanner for the form's item; each code the
 * camera decodes is sent to the server as the item's check_in activity, and the scanner says what the server found;
 * a list's QR button shows the list's items holding the scanned code.
 */
public class QrScanJobTest extends JobTestBase {

    @Test
    public void aScannedCodeIsCheckedInForTheFormsItem() throws Exception {
        QrScannerActivity scanner = scannerForCheckIn("701");
        scan(scanner, "TICKET-0042");

        // The item is read back as another member sees it, so the check is on what the server
        // stored, not on local state.
        JsonObject item = scheduleItem("701");
        assertEquals("check_in", item.get("last_activity").getAsString());
        assertEquals("TICKET-0042", item.get("check_in").getAsString());
        assertEquals(app.getStringResources().getString(SR.checkin_item_found), dialogMessage());
    }

    @Test
    public void aCheckInTheServerRefusesShowsNotFound() throws Exception {
        // The server refuses this item's check-in, so the scanner must report that nothing was
        // found.
        QrScannerActivity scanner = scannerForCheckIn("799");
        scan(scanner, "TICKET-0042");

        assertEquals(app.getStringResources().getString(SR.checkin_item_not_found), dialogMessage());
    }

    /**
     * QR search in a list: the Tickets table's QR button opens the newer scanner with the table's scan form; a
     * code one ticket holds shows that ticket in the scanner, one two hold returns them to the table, which shows just
     * them. The Guests list (no scan form) opens the older scanner, whose code the list searches for.
     */
    @Test
    @Config(qualifiers = "w1080dp-h1920dp-mdpi")
    public void aScannedCodeShowsTheListsItemsHoldingIt() {
        MainActivity main = openFromMore("Studio");
        View screen = main.getWindow().getDecorView();
        tapWhenShown(main, "Tickets");
        waitOnScreen(main, () -> shown(screen, "Tom Berg, C2") != null);
        qrButton(screen, "Tom Berg, C2").performClick();
        // The QR button must start the newer scanner for this table.
        Intent asked = started(NewQRScannerActivity.class);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        NewQRScannerActivity scanner = Robolectric.buildActivity(NewQRScannerActivity.class, asked).setup().get();
        // Only one ticket holds this code, so the scanner shows it in place.
        scanned(scanner, "TK-1001");
        waitOnScreen(scanner, () -> shown(scanner.getWindow().getDecorView(), "Ines Duarte, A1") != null);
        assertShownUncovered(shown(scanner.getWindow().getDecorView(), "Ines Duarte, A1"));
        assertShownUncovered(scanner.findViewById(R.id.close));
        // Two tickets hold this code, so the scanner finishes with a result instead of showing
        // them.
        scanned(scanner, "TK-2002");
        waitFor(scanner::isFinishing);
        // Robolectric does not pass results between activities it built separately, so the
        // scanner's result intent is delivered to main by hand.
        shadowOf(main).receiveResult(asked, Activity.RESULT_OK, shadowOf(scanner).getResultIntent());
        waitOnScreen(main, () -> shown(screen, "Tom Berg, C2") == null && shown(screen, "Lena Haddad, B5") != null);
        // The table now holds only the two matching tickets.
        assertTrue(texts(screen).contains("Omar Haddad, B4") && !texts(screen).contains("Ines Duarte, A1"));

        tapWhenShown(main, "Guests");
        waitOnScreen(main, () -> shown(screen, "Tom Berg") != null);
        scanFromList(main, screen, "Tom Berg", "TK-2002");
        waitOnScreen(main, () -> shown(screen, "Tom Berg") == null && shown(screen, "Lena Haddad") != null);
        assertTrue(texts(screen).contains("Omar Haddad") && !texts(screen).contains("Ines Duarte"));
    }

    /** A code that names a view and a search value, with an empty item list, opens that view. */
    @Test
    @Config(qualifiers = "w1080dp-h1920dp-mdpi")
    public void aScannedCodeNamingAViewOpensIt() {
        MainActivity main = openFromMore("Studio");
        View screen = main.getWindow().getDecorView();
        tapWhenShown(main, "Guests");
        waitOnScreen(main, () -> shown(screen, "Tom Berg") != null);
        // Before the scan the screen has no Back control, so its later appearance shows that a
        // view opened.
        assertNull(shown(screen, "Back"));
        // The code is JSON naming a view, a search value and an empty item list, rather than a
        // plain ticket code.
        scanFromList(main, screen, "Tom Berg", "{\"view_info\": {\"id\": \"193\"}, \"search_value\": \"TK-2002\", \"items\": []}");
        waitOnScreen(main, () -> shown(screen, "Back") != null);
        // Guests shows twice: once on the tab and once as the title of the view opened over it.
        assertEquals("the Guests view opens over the tab", 2, Collections.frequency(texts(screen), "Guests"));
    }

    /** The list's search button beside row opens the older scanner, which reads code and hands it back to main. */
    private void scanFromList(MainActivity main, View screen, String row, String code) {
        // The scanner is started through MainActivity and built from the recorded intent, so its
        // extras are the ones the list gives.
        qrButton(screen, row).performClick();
        Intent asked = started(QrScannerActivity.class);
        QrScannerActivity older = Robolectric.buildActivity(QrScannerActivity.class, asked).setup().get();
        scan(older, code);
        // The scanner's result is handed back to main by hand, as in the table case.
        shadowOf(main).receiveResult(asked, Activity.RESULT_OK, shadowOf(older).getResultIntent());
    }

    /** The QR button of the search bar over the list row that says the text. */
    private static View qrButton(View screen, String row) {
        // Starts at the row's text and climbs the parents until an ancestor contains a search
        // button.
        View list = shown(screen, row);
        while (list.findViewById(R.id.search_btn) == null) list = (View) list.getParent();
        return list.findViewById(R.id.search_btn);
    }

    /** The camera's decoder hands the newer scanner's callback (the presenter sets it on the BarcodeView) what it read. */
    private static void scanned(NewQRScannerActivity scanner, String code) {
        // Waits for the content fragment and for the spinner to go, so the presenter has had time
        // to set its callback on the BarcodeView.
        waitFor(() -> fragmentView(scanner, ContentFragment.class) != null && !progressShown());
        BarcodeView camera = ((DecoratedBarcodeView) scanner.findViewById(R.id.zxing_barcode_scanner)).getBarcodeView();
        // The callback sits in a private field, so it is read by reflection.
        BarcodeCallback decoded = ReflectionHelpers.getField(camera, "callback");
        // Passing the result straight in stands in for a camera frame being decoded.
        decoded.barcodeResult(new BarcodeResult(new Result(code, null, null, BarcodeFormat.QR_CODE), null));
    }

    /** The form's "check_in" button (ActivityButtonView, FormViewFragment.launchQrScan) opens the scanner. */
    private QrScannerActivity scannerForCheckIn(String itemId) {
        // Play Services and a signed-in session are set up before the scanner starts.
        installGooglePlayServices();
        bootstrapAndSignInAda();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment form = new Fragment();
        host.getSupportFragmentManager().beginTransaction().add(form, "form").commitNow();
        // The extras name the activity to record, the item and the view; the presenter reads them
        // back from the scanner's intent.
        Bundle extra = new Bundle();
        extra.putString("KEY_ACTIVITY_NAME", "check_in");
        extra.putString("KEY_ITEM_ID", itemId);
        extra.putString("KEY_VIEW_ID", "108");
        // Started from a fragment, the scanner's intent is recorded on the host activity's shadow.
        QrScannerActivity.scanQrContinuous(form, new ToolbarLayoutManager.ToolbarStyle(Color.BLUE), extra);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertNotNull(started);
        return Robolectric.buildActivity(QrScannerActivity.class, started).setup().get();
    }

    /** The decoder hands the presenter's callback what it read, as the camera's BarcodeView does; waits for the answer or the close. */
    private void scan(QrScannerActivity scanner, String code) {
        // A fresh presenter on the scanner builds its callback from the scanner's own extras, so
        // the code goes through the same path a camera read takes.
        new QrActivityPresenter(scanner).provideBarcodeCallback(scanner.getIntent().getExtras())
                .barcodeResult(new BarcodeResult(new Result(code, null, null, BarcodeFormat.QR_CODE), null));
        // Ends once the scanner finishes or an AlertDialog becomes the latest dialog, whichever
        // answer the server's reply leads to.
        waitFor(() -> scanner.isFinishing() || ShadowDialog.getLatestDialog() instanceof AlertDialog);
    }

    private static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails when the latest dialog is not an AlertDialog, meaning the scanner never answered.
        assertTrue("the scanner answers", dialog instanceof AlertDialog);
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** The schedule item as another member's app reads it from the server. */
    private static JsonObject scheduleItem(String id) throws Exception {
        // Another member explores view 108 for the item; the first entry in its data array is the
        // item.
        return new Peer("demo@example.org", "demo1234").form("view/explore", "view_id", "108", "item_id", id)
                .getAsJsonArray("data").get(0).getAsJsonObject();
    }
}
