/*
 * Drives SeanceService by calling onHandleWork directly with the should_seance_start extra: 1
 * starts the seance and 0 stops it. The tests watch the SDK's last start response, its seance flag
 * and the requests the server has received. Because the work runs asynchronously, each test keeps
 * the response object from before the call and waits until a different one appears.
 */
package co.galtefen.alsma.data.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

import co.galtefen.alsma.JobTestBase;
import co.galtefen.alsma.data.SessionManager;
import co.galtefen.alsma.data.response.StartSeanceResponse;

/** The seance keep-alive: its start and stop, and the fall back to the default network when the current one is closed. */
public class SeanceJobTest extends JobTestBase {

    @Test
    public void seanceRefusedByAClosedNetworkStartsInTheDefaultOne() {
        bootstrapAndSignInAda();
        // This pushes a network onto the session's stack as the current one, so the start goes
        // there first and is refused.
        SessionManager.addNetworkToStack("Closed club", "2");
        StartSeanceResponse before = sdk.getApi().getLastStartSeanceResponse();
        SeanceService service = Robolectric.buildService(SeanceService.class).create().get();

        // the start request SeanceService.startSeanceService(context, true) enqueues
        service.onHandleWork(new Intent(app, SeanceService.class).putExtra("should_seance_start", 1));
        // This is a reference comparison, so any new response object ends the wait, even one equal
        // to the old one.
        waitFor(() -> {
            StartSeanceResponse last = sdk.getApi().getLastStartSeanceResponse();
            return last != before;
        });

        assertEquals("Sample network", sdk.getApi().getLastStartSeanceResponse().network_name);
        // After the fallback, the current network id is no longer 2.
        assertNotEquals("the closed network left the stack", "2", SessionManager.getCurrentNetworkId());
        assertTrue("still signed in", sdk.isLoggedIn());
    }

    /** SeanceService's start then stop (the work startSeanceService enqueues) end the seance, so a second stop sends nothing. */
    @Test
    public void stoppedSeanceIsInactiveAndEndsOnce() throws InterruptedException {
        bootstrapAndSignInAda();
        SeanceService service = Robolectric.buildService(SeanceService.class).create().get();
        StartSeanceResponse before = sdk.getApi().getLastStartSeanceResponse();
        service.onHandleWork(new Intent(app, SeanceService.class).putExtra("should_seance_start", 1));
        waitFor(() -> sdk.getApi().getLastStartSeanceResponse() != before);
        assertTrue(sdk.isSeanceActive());

        Intent stop = new Intent(app, SeanceService.class).putExtra("should_seance_start", 0);
        service.onHandleWork(stop);
        waitFor(() -> !sdk.isSeanceActive());
        assertFalse("the ended seance is inactive", sdk.isSeanceActive());
        // The second stop reuses the same intent with the extra set to 0.
        service.onHandleWork(stop);
        Thread.sleep(2000); // a call would go out on an io thread within that time
        // Exactly one seance_end request may reach the server across both stops.
        assertEquals("one seance_end", 1, server.received("/api/auth/seance_end").size());
    }
}
