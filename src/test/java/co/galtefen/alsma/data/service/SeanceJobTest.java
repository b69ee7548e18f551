package co.galtefen.alsma.data.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

import co.galtefen.alsma.JobTestBase;
import co.galtefen.alsma.data.SessionManager;
import co.galtefen.alsma.data.response.StartSeanceResponse;

/** B2: the seance keep-alive, when the current network turns out closed to the user, falls back to the default network. */
public class SeanceJobTest extends JobTestBase {

    @Test
    public void seanceRefusedByAClosedNetworkStartsInTheDefaultOne() {
        bootstrapAndSignInAda();
        SessionManager.addNetworkToStack("Closed club", "2");
        StartSeanceResponse before = sdk.getApi().getLastStartSeanceResponse();
        SeanceService service = Robolectric.buildService(SeanceService.class).create().get();

        // the start request SeanceService.startSeanceService(context, true) enqueues
        service.onHandleWork(new Intent(app, SeanceService.class).putExtra("should_seance_start", 1));
        waitFor(() -> {
            StartSeanceResponse last = sdk.getApi().getLastStartSeanceResponse();
            return last != before;
        });

        assertEquals("Sample network", sdk.getApi().getLastStartSeanceResponse().network_name);
        assertNotEquals("the closed network left the stack", "2", SessionManager.getCurrentNetworkId());
        assertTrue("still signed in", sdk.isLoggedIn());
    }
}
