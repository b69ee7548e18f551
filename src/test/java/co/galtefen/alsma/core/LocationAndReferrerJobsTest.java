package co.galtefen.alsma.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.finsky.externalreferrer.IGetInstallReferrerService;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowPackageManager;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicInteger;

import co.galtefen.alsma.JobTestBase;
import co.galtefen.alsma.ProvidersFirstApp;
import co.galtefen.alsma.data.models.device.ReferralDetails;
import co.galtefen.alsma.interactor.IDeviceDataProvider;
import co.galtefen.alsma.presentation.viewModel.auth.LoginViewModel;
import co.galtefen.alsma.presentation.viewModel.auth.PasswordViewModel;
import co.galtefen.alsma.presentation.viewModel.factory.SynergyViewModelFactory;
import co.galtefen.alsma.synscript.function.GetCurrentGpsLocationFunction;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/** One location fix on demand, taken again when older than a minute, and the install referrer, once per install. */
public class LocationAndReferrerJobsTest extends JobTestBase {

    /** The Play Store's referrer for an install from Bob's invite link, URL-encoded twice as it may arrive. */
    private static final String INVITE_REFERRER =
            "utm_source%3Dgoogle-play%26utm_content%3Dref_id%253D77%2526invite_id%253D5";

    /** The app installed from an invite link: the device's Play Store answers the referrer service with it. */
    public static class InstalledFromInvite extends ProvidersFirstApp {
        static final AtomicInteger asked = new AtomicInteger();

        @Override
        public void onCreate() {
            asked.set(0);
            ComponentName service = new ComponentName("com.android.vending",
                    "com.google.android.finsky.externalreferrer.GetInstallReferrerService");
            Intent bind = new Intent("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE").setComponent(service);
            PackageInfo store = new PackageInfo();
            store.packageName = service.getPackageName();
            store.setLongVersionCode(80837300);
            ShadowPackageManager packages = shadowOf(getPackageManager());
            packages.installPackage(store);
            packages.addServiceIfNotPresent(service);
            packages.addIntentFilterForService(service, new IntentFilter(bind.getAction()));
            shadowOf(this).setUnbindServiceCallsOnServiceDisconnected(false); // as Android: unbinding reports no disconnect
            shadowOf(this).setComponentNameAndServiceForBindServiceForIntent(bind, service, new IGetInstallReferrerService.Stub() {
                @Override
                public Bundle c(Bundle request) {
                    asked.incrementAndGet();
                    Bundle details = new Bundle();
                    details.putString("install_referrer", INVITE_REFERRER);
                    return details;
                }
            });
            super.onCreate();
        }
    }

    private IDeviceDataProvider device() {
        return app.getAppComponent().getDeviceDataProvider();
    }

    /** The referrer the app saved at its first start goes with the sign-in, and is dropped once the server applied it. */
    @Test
    @Config(application = InstalledFromInvite.class)
    public void inviteReferrerIsSentWithTheSignIn() {
        waitFor(() -> device().getReferralDetails() != null);
        ReferralDetails saved = device().getReferralDetails();
        assertEquals("77", saved.getRefId());
        assertEquals("5", saved.getInviteId());

        bootstrap();
        SynergyViewModelFactory factory = app.getAppComponent().getViewModelFactory();
        LoginViewModel login = factory.create(LoginViewModel.class);
        login.onNextClick("demo@example.org");
        waitFor(() -> login.getUserCheck().getValue() != null);
        PasswordViewModel password = factory.create(PasswordViewModel.class);
        password.onLoginClick("demo1234", null, null, null);
        waitFor(() -> password.getAuthenticationEvents().getValue() != null);

        List<JsonObject> signIns = server.received("/api/auth/authenticateUser");
        JsonObject sent = signIns.get(signIns.size() - 1);
        assertEquals("77", sent.get("ref_id").getAsString());
        assertEquals("5", sent.get("invite_id").getAsString());
        assertTrue("first entry time", sent.has("first_entry"));
        assertNull("applied, so not sent again", device().getReferralDetails());
    }

    /** The referrer is asked for once per install: a later start does not ask the Play Store again. */
    @Test
    @Config(application = InstalledFromInvite.class)
    public void referrerIsFetchedOncePerInstall() {
        waitFor(() -> device().getReferralDetails() != null);
        device().removeReferralDetails(device().getReferralDetails());

        new ReferrerDelegate().installIfNeed(app); // as the next App.onCreate runs it
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, InstalledFromInvite.asked.get());
        assertNull(device().getReferralDetails());
    }

    /** A SynScript call for the current location; when it asks the device for a fix, the device gives the one passed. */
    private LatLng currentLocation(Location deviceGives) {
        FutureTask<LatLng> call = new FutureTask<>(() -> BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> new GetCurrentGpsLocationFunction().executeFunWithResult(null, c)));
        Thread caller = new Thread(call);
        caller.setDaemon(true); // a call that never gets its fix waits until it gives up
        caller.start();
        ShadowLocationManager manager = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        if (deviceGives != null) {
            waitFor(() -> !manager.getLocationUpdateListeners().isEmpty());
            manager.simulateLocation(deviceGives);
        }
        waitFor(call::isDone);
        try {
            return call.get(1, TimeUnit.SECONDS);
        } catch (InterruptedException | ExecutionException | TimeoutException e) {
            throw new AssertionError(e);
        }
    }

    private static Location fix(double latitude, double longitude) {
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        return location;
    }

    /** The controller's fix time moves back by the given milliseconds (the controller reads the JDK clock). */
    private static void ageFix(long millis) throws ReflectiveOperationException {
        Field time = LocationController.class.getDeclaredField("lastUpdateTime");
        time.setAccessible(true);
        time.setLong(null, time.getLong(null) - millis);
    }

    /** Location granted, the network provider on, and the controller started, as RequestDevicePermissionsUseCase starts it once location is granted. */
    private LocationManager locationOn() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        LocationController.INSTANCE.init(app);
        return manager;
    }

    /** A SynScript location call reuses a fix younger than a minute and asks the device again for an older one. */
    @Test
    public void locationIsTakenAgainOnlyWhenOlderThanAMinute() throws ReflectiveOperationException {
        LocationManager manager = locationOn();
        shadowOf(manager).simulateLocation(fix(50.45, 30.52));
        waitFor(() -> shadowOf(manager).getLocationUpdateListeners().isEmpty());

        shadowOf(manager).simulateLocation(fix(49.84, 24.03)); // the device moved; no one is listening
        assertEquals(new LatLng(50.45, 30.52), currentLocation(null));

        ageFix(61_000);
        assertEquals(new LatLng(49.84, 24.03), currentLocation(fix(49.84, 24.03)));
    }

    /** Indoors the provider is on but no fix comes: the SynScript location call gives up with no location. */
    @Test
    public void locationCallWithoutAFixGivesUp() throws ReflectiveOperationException {
        locationOn();
        ageFix(61_000); // a fix from an earlier test in this process is too old to reuse
        assertNull(currentLocation(null));
    }
}
