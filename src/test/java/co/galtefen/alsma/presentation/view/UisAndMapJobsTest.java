package co.galtefen.alsma.presentation.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.location.Address;
import android.location.Geocoder;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import co.galtefen.alsma.JobTestBase;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.data.response.AddressByCoordinatesResponse;
import co.galtefen.alsma.data.response.CheckAndGetAddressResponse;
import co.galtefen.alsma.presentation.activity.AuthActivity;
import co.galtefen.alsma.presentation.model.view.type.MapViewType;
import co.galtefen.alsma.presentation.model.view.type.UISViewType;

/** Jobs 19 and 26: the UI services screen and the map with its location picking. */
@Config(shadows = UisAndMapJobsTest.DeviceGeocoder.class)
public class UisAndMapJobsTest extends JobTestBase {

    /** The device's geocoder: knows the street at the sample's main studio. */
    @Implements(Geocoder.class)
    public static class DeviceGeocoder {
        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            List<Address> found = new ArrayList<>();
            if (Math.abs(latitude - 51.5074) < 1e-3 && Math.abs(longitude + 0.1278) < 1e-3) {
                Address a = new Address(Locale.UK);
                a.setSubThoroughfare("1");
                a.setThoroughfare("High Street");
                a.setLocality("London");
                a.setCountryName("United Kingdom");
                a.setLatitude(latitude);
                a.setLongitude(longitude);
                found.add(a);
            }
            return found;
        }
    }

    /**
     * Job 26: the places view is a map; a point picked on it is named by the device's geocoder (PickMapDelegate),
     * and the pick's apply (PickMapActionApplyDelegate) has the server check the address, whose answer the location
     * field fills in: the address and the picked point.
     */
    @Test
    public void pickedPointIsCheckedIntoAnAddress() {
        bootstrapAndSignInAda();
        assertTrue(await(sdk.getViewInfoByIdSingle("110")) instanceof MapViewType);

        Long language = sdk.getCurrentLanguage().get().getId();
        AddressByCoordinatesResponse picked = await(sdk.getAddressByCoordinates(51.5074, -0.1278, language));
        CheckAndGetAddressResponse checked = await(sdk.getApi().getAddressByAddressName(picked, language));

        assertEquals("1 High Street, London", checked.getFormattedAddress().getValue().get(0).getValue());
        assertEquals(51.5074, checked.getLatitude(), 1e-9);
        assertEquals(-0.1278, checked.getLongitude(), 1e-9);
    }


    /**
     * Job 19: a UI service screen (as MainActivity opens a start UIS, here in the app's AuthActivity: MainActivity
     * needs Google Play services) asks the UIS access point (/view/gear) for its structure and lays out its
     * containers and texts in their order.
     */
    @Test
    public void uiServiceScreenLaysOutItsStructure() {
        bootstrapAndSignInAda();
        AuthActivity host = Robolectric.buildActivity(AuthActivity.class, AuthActivity.intentForResult(app)).setup().get();
        host.showScreen(new UISViewType().provideView("900", Parameters.empty(), null, null));

        View root = host.getWindow().getDecorView();
        waitFor(() -> texts(root).contains("Back class at 10:00"));
        List<String> shown = texts(root);
        int first = shown.indexOf("Today at the studio");
        assertTrue(shown.toString(), first >= 0);
        assertEquals(Arrays.asList("Today at the studio", "Back class at 10:00"), shown.subList(first, first + 2));
    }
}
