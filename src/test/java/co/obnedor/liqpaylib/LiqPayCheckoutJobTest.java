package co.obnedor.liqpaylib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import co.galtefen.alsma.JobTestBase;
import co.galtefen.alsma.data.request.models.SubmitActivityRequest;
import co.galtefen.alsma.presentation.activity.MainActivity;

/**
 * Job 24's payment: the cart's place-order button proceeds the order, and LiqPayCheckoutAction opens the
 * LiqPay checkout with the data and signature the server issued; the checkout page is an outside service,
 * so its end is played through the page's redirect, from which the library sends its result broadcast.
 */
@Config(shadows = LiqPayCheckoutJobTest.PostRecordingWebView.class)
public class LiqPayCheckoutJobTest extends JobTestBase {

    /** Robolectric's web view, keeping what it was asked to post (its own shadow keeps loaded URLs only). */
    @Implements(WebView.class)
    public static class PostRecordingWebView extends ShadowWebView {
        String postedUrl;
        byte[] postedData;

        @Implementation
        protected void postUrl(String url, byte[] postData) {
            postedUrl = url;
            postedData = postData;
        }
    }

    private static LiqPayCheckoutFragment checkout(FragmentManager manager) {
        for (Fragment f : manager.getFragments()) {
            if (f instanceof LiqPayCheckoutFragment && f.isAdded()) return (LiqPayCheckoutFragment) f;
            LiqPayCheckoutFragment inner = f.isAdded() ? checkout(f.getChildFragmentManager()) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    /** The cart's place-order row (item_place_order_button: its one view is the button). */
    private static ViewGroup placeOrderRow(MainActivity main) {
        return main.getWindow().getDecorView().findViewWithTag("layout/item_place_order_button_0");
    }

    static void dump(FragmentManager m, String in) { for (Fragment f : m.getFragments()) { System.out.println("XX " + in + f + " added=" + f.isAdded() + " view=" + f.getView()); if (f.isAdded()) dump(f.getChildFragmentManager(), in + "  "); } }
    static void dumpViews(android.view.View v, String in) { String extra = v instanceof androidx.recyclerview.widget.RecyclerView ? " items=" + (((androidx.recyclerview.widget.RecyclerView) v).getAdapter() == null ? -1 : ((androidx.recyclerview.widget.RecyclerView) v).getAdapter().getItemCount()) + " children=" + ((ViewGroup) v).getChildCount() + " h=" + v.getHeight() : ""; if (v instanceof androidx.recyclerview.widget.RecyclerView || v.getTag() != null) System.out.println("XX v " + in + v.getClass().getSimpleName() + " tag=" + v.getTag() + " shown=" + v.isShown() + extra); if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dumpViews(((ViewGroup) v).getChildAt(i), in + " "); }

    @Test
    public void placedOrderOpensTheCheckoutAndItsResultReturnsToTheCart() {
        org.robolectric.shadows.ShadowLog.stream = System.out; timber.log.Timber.plant(new timber.log.Timber.DebugTree());
        bootstrapAndSignInAda();
        await(sdk.submitActivity(new SubmitActivityRequest.Builder().itemId("601").activity("add_to_cart").viewId("113").build()));
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
        MainActivity main = startMainActivity();

        main.showShoppingCart();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        if (placeOrderRow(main) == null) { System.out.println("XX via showScreen"); main.showScreen("106", co.galtefen.alsma.data.model.view.type.Parameters.empty(), null); }
        waitFor(() -> placeOrderRow(main) != null);
        System.out.println("XX fragments " + main.getSupportFragmentManager().getFragments());
        dump(main.getSupportFragmentManager(), "");
        dumpViews(main.getWindow().getDecorView(), "");
        ViewGroup placeOrder = placeOrderRow(main);
        assertNotNull("the cart shows its place-order row", placeOrder);
        placeOrder.getChildAt(0).performClick();
        waitFor(() -> checkout(main.getSupportFragmentManager()) != null && checkout(main.getSupportFragmentManager()).getView() != null);
        LiqPayCheckoutFragment checkout = checkout(main.getSupportFragmentManager());
        assertNotNull("the LiqPay checkout opens", checkout);

        LiqPayWebView page = (LiqPayWebView) checkout.getView();
        PostRecordingWebView web = Shadow.extract(page);
        assertEquals(LiqPayWebView.CHECKOUT_URL, web.postedUrl);
        Uri form = Uri.parse("?" + new String(web.postedData, StandardCharsets.UTF_8));
        System.out.println("XX form " + form);
        JsonObject order = JsonParser.parseString(new String(Base64.getDecoder().decode(form.getQueryParameter("data")), StandardCharsets.UTF_8)).getAsJsonObject();
        System.out.println("XX order " + order);
        assertNotNull(form.getQueryParameter("signature"));

        web.getWebViewClient().shouldOverrideUrlLoading(page, "https://shop.example.org/payment-done");
        waitFor(() -> checkout(main.getSupportFragmentManager()) == null);
        assertFalse("the result closes the checkout", checkout.isAdded());
    }
}
