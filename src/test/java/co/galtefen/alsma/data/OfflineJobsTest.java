/*
 * Starts, reads and submits with the server stopped. goOffline both stops the server and clears
 * the shadow ConnectivityManager's active network, so the device looks offline too, whereas
 * stopServerNow alone leaves the device online, which the holder test relies on. Each test runs a
 * bootstrap or a fetch while the server is still up, so that Room holds the seance, the terms or
 * the cached page the test reads afterwards. That stored data is then read back through the SDK, a
 * data provider, an interactor or MainActivity.
 */
package co.galtefen.alsma.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import co.galtefen.alsma.JobTestBase;
import co.galtefen.alsma.data.data_providers.DataStrategy;
import co.galtefen.alsma.data.data_providers.submit.SubmitInteractor;
import co.galtefen.alsma.data.error.NetworkError;
import co.galtefen.alsma.data.error.NotInDatabaseException;
import co.galtefen.alsma.data.model.ListItem;
import co.galtefen.alsma.data.model.TermsAndConditionsData;
import co.galtefen.alsma.data.model.view.type.IViewType;
import co.galtefen.alsma.data.request.models.SubmitRequest;
import co.galtefen.alsma.presentation.activity.MainActivity;
import co.galtefen.alsma.presentation.fragment.offline.OfflineHolderFragment;
import co.galtefen.alsma.presentation.provider.ExploreDataProvider;

/** Starting, reading and submitting without the server, and the DataStrategy choices behind it. */
public class OfflineJobsTest extends JobTestBase {

    private void goOffline() throws java.io.IOException {
        stopServerNow();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Robolectric reports no connection when the active network info is null.
        shadowOf(connectivity).setActiveNetworkInfo(null);
    }

    /** The splash's bootstrap with no network goes on with the seance stored in Room. */
    @Test
    public void startsWithTheStoredSeance() throws Exception {
        bootstrap();
        String seance = SessionManager.getSeanceId();
        goOffline();
        // Marks the seance inactive, so the second bootstrap must make it active again from what
        // it finds stored.
        sdk.setSeanceActive(false);

        bootstrap();

        assertTrue(sdk.isSeanceActive());
        // Active again, with the same id as before the server stopped, so the seance came from
        // Room and not from the server.
        assertEquals(seance, SessionManager.getSeanceId());
    }

    /**
     * A list page fetched once is served from the cache when the server is gone: CACHE_ONLY fails before the first
     * fetch and answers after it, NETWORK_WITH_CACHE_FALLBACK falls back to it, NETWORK_ONLY reports the network error.
     */
    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void listIsServedFromTheCacheWhenTheServerIsGone() throws Exception {
        bootstrap();
        IViewType<?> news = await(sdk.getViewInfoByIdSingle("101"));
        // The raw cast is needed because the view type's generic type is unknown here; the
        // provider also needs the view id set before getData.
        ExploreDataProvider<ListItem> provider = new ExploreDataProvider<ListItem>((IViewType) news, sdk);
        provider.setViewId(news.getViewId());

        // Before any fetch, Room holds nothing for page 1, so CACHE_ONLY fails with
        // NotInDatabaseException.
        assertTrue(awaitError(provider.getData(null, 1, DataStrategy.CACHE_ONLY)) instanceof NotInDatabaseException);
        // CACHE_THEN_NETWORK fetches page 1's three items and stores them in Room.
        assertEquals(3, await(provider.getData(null, 1, DataStrategy.CACHE_THEN_NETWORK)).getItems().size());

        stopServerNow();
        // With the server stopped, CACHE_ONLY serves the three stored items, and
        // NETWORK_WITH_CACHE_FALLBACK falls back to the same three.
        assertEquals(3, await(provider.getData(null, 1, DataStrategy.CACHE_ONLY)).getItems().size());
        assertEquals(3, await(provider.getData(null, 1, DataStrategy.NETWORK_WITH_CACHE_FALLBACK)).getItems().size());
        // NETWORK_ONLY doesn't read the cache, so the failed call comes back as a NetworkError.
        assertTrue(awaitError(provider.getData(null, 1, DataStrategy.NETWORK_ONLY)) instanceof NetworkError);
    }

    /**
     * A screen opened by name while the server can't be reached (the device still online) gets the offline holder,
     * which, finding the device online as it resumes, takes itself away.
     */
    @Test
    public void offlineHolderLeavesWhenTheDeviceIsOnline() throws Exception {
        bootstrapAndSignInAda();
        MainActivity main = startMainActivity();
        List<Fragment> resumed = new ArrayList<>();
        // Records every fragment resumed in the activity; the true flag also covers fragments
        // nested inside other fragments.
        main.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override public void onFragmentResumed(FragmentManager fm, Fragment f) { resumed.add(f); }
        }, true);
        stopServerNow();
        main.showScreenBySn("online_class");
        // Passes once an OfflineHolderFragment has been resumed and is no longer added, that is,
        // it removed itself.
        waitFor(() -> resumed.stream().anyMatch(f -> f instanceof OfflineHolderFragment && !f.isAdded()));
        assertTrue(resumed.toString(), resumed.stream().anyMatch(f -> f instanceof OfflineHolderFragment && !f.isAdded()));
    }

    /** The terms the sign-up screen shows come from Room when the server can't be reached (stored by the bootstrap). */
    @Test
    public void termsComeFromRoomWhenOffline() throws Exception {
        bootstrap();
        goOffline();
        // Read with both the server and the network gone; the community name matches what the
        // bootstrap stored.
        TermsAndConditionsData terms = await(app.getAppComponent().getInstanceInteractor().getTermsAndConditions((String) null));
        assertEquals("Sample network", terms.getCommunityName());
    }

    /** A form submitted while the server can't be reached is kept in Room's submit queue for later. */
    @Test
    public void failedSubmitIsQueuedInRoom() throws Exception {
        bootstrapAndSignInAda();
        goOffline();
        JsonObject fields = new JsonObject();
        fields.addProperty("title", "Written offline");
        SubmitRequest request = SubmitRequest.newBuilder().viewId("104").setFields(fields).build();
        SubmitInteractor submitter = app.getAppComponent().getSubmitInteractor();

        // The submit runs through suspend, and its Resource must carry ERROR because the send
        // failed.
        Resource<?> result = suspend((s, c) -> submitter.submitWithAccumulationOnFail(request, c));

        assertEquals(Status.ERROR, result.getStatus());
        List<?> queued = suspend((s, c) -> sdk.getSynergyDatabase().submitDao().readAll(c));
        // Exactly one row in the submit queue: the failed request was kept once.
        assertEquals(1, queued.size());
    }
}
