/*
 * Tests the wearable heart-rate path. The sensors interactor refuses a reading until a heart-rate
 * sensor is registered. The broadcast receiver starts the foreground sync service, which keeps an
 * early reading and then stops itself. The health data interactor returns kept readings a page at
 * a time. Each asynchronous call goes through suspend, whose lambda receives a continuation c and
 * passes it to the interactor.
 */
package co.galtefen.alsma.data.data_providers.ap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import co.galtefen.alsma.JobTestBase;
import co.galtefen.alsma.data.Resource;
import co.galtefen.alsma.data.Status;
import co.galtefen.alsma.data.data_providers.health.HealthDataInteractor;
import co.galtefen.alsma.data.error.APSensorNotFoundException;
import co.galtefen.alsma.data.model.HealthDataModel;
import co.galtefen.alsma.data.model.ap.HeartRateData;
import co.galtefen.alsma.data.receiver.HealthBroadcastReceiver;
import co.galtefen.alsma.data.request.models.ap.SensorType;
import co.galtefen.alsma.data.response.AccessPointResponse;
import co.galtefen.alsma.data.service.health.SendHealthDataForegroundService;

/** Wearable data goes to the access points only for a sensor registered for the signed-in person. */
public class HealthJobTest extends JobTestBase {

    @Test
    public void heartRateIsSentForTheRegisteredSensor() {
        bootstrapAndSignInAda();
        SensorsAPInteractor sensors = app.getAppComponent().getSensorsApInteractor();
        HeartRateData reading = new HeartRateData(System.currentTimeMillis(), 72);

        // Nothing is registered yet, so this send must fail with APSensorNotFoundException; that
        // is the precondition registration lifts.
        Resource<?> unregistered = suspend((s, c) -> sensors.sendHeartRateData(Collections.singletonList(reading), c));
        assertTrue(unregistered.getError() instanceof APSensorNotFoundException);

        Resource<?> registered = suspend((s, c) -> sensors.registerSensors(Collections.singletonList(SensorType.HEART_RATE), c));
        // The error's text is the assertion message, so a failed call reports why it did not
        // succeed.
        assertEquals(String.valueOf(registered.getError()), Status.SUCCESS, registered.getStatus());
        // Registering one sensor type is expected to yield exactly one item id.
        assertEquals(1, ((AccessPointResponse) registered.getData()).getItemIds().size());

        // The same reading that was refused before now goes through, because the heart-rate sensor
        // is registered.
        Resource<?> sent = suspend((s, c) -> sensors.sendHeartRateData(Collections.singletonList(reading), c));
        assertEquals(String.valueOf(sent.getError()), Status.SUCCESS, sent.getStatus());
        assertEquals(1, ((AccessPointResponse) sent.getData()).getItemIds().size());
    }

    /** On the phone: a wearable's reading that comes before the wearable is registered is kept for a later sync, and the sync service stops, its notification with it. */
    @Test
    public void readingBeforeRegistrationIsKeptAndTheSyncServiceStops() {
        bootstrapAndSignInAda();
        // The extra carries a 72 bpm reading at 1000 ms with the wearable connected. The receiver
        // does not send it itself but starts a service.
        new HealthBroadcastReceiver().onReceive(app, new Intent().putExtra("data", "{\"heart_rate\":{\"bpm\":\"72\",\"timeMs\":1000},\"wearable_is_connected\":true}"));
        Intent started = shadowOf(app).getNextStartedService();
        // Robolectric does not run started services, so the captured intent is fed to a service
        // built here, with flags 0 and start id 1.
        SendHealthDataForegroundService service = Robolectric.buildService(SendHealthDataForegroundService.class, started).create().startCommand(0, 1).get();

        // The service stops itself asynchronously, so the test waits before checking.
        waitFor(() -> shadowOf(service).isStoppedBySelf());
        assertTrue("the sync service stops", shadowOf(service).isStoppedBySelf());
        List<?> kept = suspend((s, c) -> app.getAppComponent().getHealthDataInteractor().getSavedData(c));
        assertEquals(1, kept.size());
    }

    /** Kept readings are read a page at a time: from the given id on, newest first. */
    @Test
    public void keptReadingsArePagedNewestFirst() {
        HealthDataInteractor kept = app.getAppComponent().getHealthDataInteractor();
        for (String bpm : Arrays.asList("70", "71", "72")) {
            // Every reading has time 1000, so the newest-first order cannot come from the
            // timestamp.
            HealthDataModel reading = new HealthDataModel(new HealthDataModel.HeartRate(bpm, 1000), null, null, true, null, null);
            suspend((s, c) -> kept.insertData(reading, c));
        }
        List<HealthDataModel> page = suspend((s, c) -> kept.getSavedData(2, 1, c));
        // Of the three inserted readings, the expected page holds two, 72 then 71.
        assertEquals(Arrays.asList("72", "71"), page.stream().map(m -> m.getHeartRate().getBpm()).collect(Collectors.toList()));
    }
}
