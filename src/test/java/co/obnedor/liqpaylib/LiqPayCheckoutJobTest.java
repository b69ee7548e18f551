/*
 * Takes a cart order through to the LiqPay checkout and back: an item is added to the cart over
 * the SDK, the cart screen is opened and its place-order button tapped, and the checkout fragment
 * is found among nested fragments. A shadow web view records the form the checkout posts, whose
 * base64 data and signature are decoded and checked. A redirect away from the checkout host then
 * ends the payment, and the test waits for the fragment to be removed.
 */
package co.obnedor.liqpaylib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.data.request.models.SubmitActivityRequest;
import co.galtefen.alsma.presentation.activity.MainActivity;
import co.galtefen.alsma.presentation.adapter.marketplace.viewHolders.PlaceOrderViewHolder;

/**
 * The payment: the cart's place-order button proceeds the order, and LiqPayCheckoutAction opens the
 * LiqPay checkout with the data and signature the server issued; the checkout page is an outside service,
 * so its end is played through the page's redirect, from which the library sends its result broadcast.
 */
@Config(shadows = LiqPayCheckoutJobTest.PostRecordingWebView.class)
public class LiqPayCheckoutJobTest extends JobTestBase {

    /** Robolectric's web view, keeping what it was asked to post (its own shadow keeps loaded URLs only). */
    @Implements(WebView.class)
    public static class PostRecordingWebView extends ShadowWebView {
        /**
         * Package-private so the test reads them after Shadow.extract; both stay null until the
         * page posts.
         */
        String postedUrl;
        byte[] postedData;

        /**
         * Replaces the shadow's postUrl so that it records the call instead of loading anything,
         * leaving the URL and body for the test to inspect.
         */
        @Implementation
        protected void postUrl(String url, byte[] postData) {
            postedUrl = url;
            postedData = postData;
        }
    }

    /** The sample's cart view (shopping_cart), as the menu's Cart item opens it. */
    private static final String CART_VIEW = "106";

    /**
     * Depth-first search of added fragments and their child managers; returns the first added
     * checkout fragment, or null once none is added, which is what the final wait relies on.
     */
    private static LiqPayCheckoutFragment checkout(FragmentManager manager) {
        for (Fragment f : manager.getFragments()) {
            if (f instanceof LiqPayCheckoutFragment && f.isAdded()) return (LiqPayCheckoutFragment) f;
            // Children of fragments that are not added are skipped.
            LiqPayCheckoutFragment inner = f.isAdded() ? checkout(f.getChildFragmentManager()) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    /** The screen laid out on a phone-sized screen. */
    private static View laidOut(MainActivity main) {
        return laidOut(main.getWindow().getDecorView());
    }

    /** The cart's place-order row (its one view is the button). */
    private static ViewGroup placeOrderRow(MainActivity main) {
        return placeOrderRow(laidOut(main));
    }

    /**
     * Walks the view tree and returns the first RecyclerView child whose view holder is the
     * place-order holder; null means the cart has not shown that row yet.
     */
    private static ViewGroup placeOrderRow(View view) {
        if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            // fragment_shopping_cart's app:layoutManager is not read: the first commit's androidx.recyclerview.R
            // holds other attr ids than this build's resource table, so the list gets the manager it names here
            if (list.getLayoutManager() == null) {
                list.setLayoutManager(new LinearLayoutManager(list.getContext()));
                // Measuring at 1080 wide and at most 1920 high, then laying out, makes the list
                // create its child rows so they can be searched right away.
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
                list.layout(0, 0, 1080, list.getMeasuredHeight());
            }
            for (int i = 0; i < list.getChildCount(); i++) {
                if (list.getChildViewHolder(list.getChildAt(i)) instanceof PlaceOrderViewHolder) return (ViewGroup) list.getChildAt(i);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ViewGroup row = placeOrderRow(((ViewGroup) view).getChildAt(i));
                if (row != null) return row;
            }
        }
        return null;
    }

    /**
     * The cart's place-order button: proceed hands the order to LiqPayCheckoutAction, whose checkout page is
     * posted the data and signature of the server's liqpay_card payment; the page's end closes the checkout.
     */
    @Test
    public void placedOrderOpensTheCheckoutAndItsResultReturnsToTheCart() {
        bootstrapAndSignInAda();
        // Adds an item to the cart over the SDK before the activity starts, so the cart has an
        // order to place.
        await(sdk.submitActivity(new SubmitActivityRequest.Builder().itemId("601").activity("add_to_cart").viewId("113").build()));
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
        MainActivity main = startMainActivity();
        // the user opens the cart from the first screen, once the start view has opened its default item, the news
        waitFor(() -> texts(laidOut(main)).contains("Holiday hours"));

        // Opens the cart view by its id with no parameters, as its menu item would.
        main.showScreen(CART_VIEW, Parameters.empty(), null);
        waitFor(() -> placeOrderRow(main) != null);
        ViewGroup placeOrder = placeOrderRow(main);
        assertNotNull("the cart shows its place-order row", placeOrder);
        placeOrder.getChildAt(0).performClick();
        // The fragment is added before its view is created, so both are waited for; the view is
        // the checkout's web view, read below.
        waitFor(() -> checkout(main.getSupportFragmentManager()) != null && checkout(main.getSupportFragmentManager()).getView() != null);
        LiqPayCheckoutFragment checkout = checkout(main.getSupportFragmentManager());
        assertNotNull("the LiqPay checkout opens", checkout);

        LiqPayWebView page = (LiqPayWebView) checkout.getView();
        PostRecordingWebView web = Shadow.extract(page);
        assertEquals(LiqPayWebView.CHECKOUT_URL, web.postedUrl);
        // Prefixing "?" lets Uri parse the posted form body as a query string, so data and
        // signature can be read by name.
        Uri form = Uri.parse("?" + new String(web.postedData, StandardCharsets.UTF_8));
        // The data field is base64-encoded JSON; once decoded, its description must read "Order"
        // followed by its own order_id.
        JsonObject order = JsonParser.parseString(new String(Base64.getDecoder().decode(form.getQueryParameter("data")), StandardCharsets.UTF_8)).getAsJsonObject();
        assertEquals("the order's payment, as the server issued it", "Order " + order.get("order_id").getAsString(),
                order.get("description").getAsString());
        assertTrue("its signature", form.getQueryParameter("signature").length() > 0);

        // the page ends the payment by leaving the checkout host for the shop's result page
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(page, "https://shop.example.org/payment-done"));
        // The result broadcast closes the checkout, so the search finds no added checkout
        // fragment.
        waitFor(() -> checkout(main.getSupportFragmentManager()) == null);
        assertFalse("the result closes the checkout", checkout.isAdded());
    }
}
