package co.galtefen.alsma.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;

import java.util.Locale;

import co.galtefen.alsma.JobTestBase;
import co.galtefen.alsma.data.response.InstancePreferences;

/**
 * Beyond the first start (AppStartTest): the bootstrap's recovery when the server forgot the session,
 * and the instance settings it applies and acknowledges.
 */
public class BootstrapJobsTest extends JobTestBase {

    /** seance_start refused for an unknown session makes the flow register and create a session again. */
    @Test
    public void aSessionTheServerForgotIsRebuilt() throws Exception {
        bootstrap();
        String forgotten = SessionManager.getSessionId();
        restartServer();

        bootstrap();

        assertNotEquals(forgotten, SessionManager.getSessionId());
        assertNotNull(SessionManager.getSeanceId());
        assertEquals(3, await(sdk.getApi().getBadgeItems("news")).getTotal());
    }

    /** Once the session's context is set, setting a null one leaves it as it is. */
    @Test
    public void aNullContextKeepsTheCurrentOne() {
        bootstrap();
        String network = SessionManager.getCurrentContext().getNetworkId();

        assertFalse(sdk.setCurrentContext(null));

        assertEquals(network, SessionManager.getCurrentContext().getNetworkId());
    }

    /** A device language the server has no texts for starts the app all the same. */
    @Test
    public void aDeviceLanguageTheServerLacksStillStarts() {
        Locale device = Locale.getDefault();
        Locale.setDefault(new Locale("sv"));
        try {
            bootstrap();
        } finally {
            Locale.setDefault(device);
        }
        assertNotNull(SessionManager.getSeanceId());
    }

    /** The instance's settings are applied on start and the server is told the update completed. */
    @Test
    public void instanceSettingsAreAppliedAndAcknowledged() {
        bootstrap();
        InstancePreferences preferences = InstanceManager.getCurrentInstancePreferencesWithoutDb();
        assertEquals("Sample instance", preferences.getTitle());
        assertEquals("#1565C0", preferences.getMobileAppMainColor());
        assertFalse(await(sdk.getApi().startSeance()).settings_updated);
    }
}
