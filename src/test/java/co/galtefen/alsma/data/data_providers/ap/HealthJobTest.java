package co.galtefen.alsma.data.data_providers.ap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Collections;

import co.galtefen.alsma.JobTestBase;
import co.galtefen.alsma.data.Resource;
import co.galtefen.alsma.data.Status;
import co.galtefen.alsma.data.error.APSensorNotFoundException;
import co.galtefen.alsma.data.model.ap.HeartRateData;
import co.galtefen.alsma.data.request.models.ap.SensorType;
import co.galtefen.alsma.data.response.AccessPointResponse;

/** B5: wearable data goes to the access points only for a sensor registered for the signed-in person. */
public class HealthJobTest extends JobTestBase {

    @Test
    public void heartRateIsSentForTheRegisteredSensor() {
        bootstrapAndSignInAda();
        SensorsAPInteractor sensors = app.getAppComponent().getSensorsApInteractor();
        HeartRateData reading = new HeartRateData(System.currentTimeMillis(), 72);

        Resource<?> unregistered = suspend((s, c) -> sensors.sendHeartRateData(Collections.singletonList(reading), c));
        assertTrue(unregistered.getError() instanceof APSensorNotFoundException);

        Resource<?> registered = suspend((s, c) -> sensors.registerSensors(Collections.singletonList(SensorType.HEART_RATE), c));
        assertEquals(String.valueOf(registered.getError()), Status.SUCCESS, registered.getStatus());
        assertEquals(1, ((AccessPointResponse) registered.getData()).getItemIds().size());

        Resource<?> sent = suspend((s, c) -> sensors.sendHeartRateData(Collections.singletonList(reading), c));
        assertEquals(String.valueOf(sent.getError()), Status.SUCCESS, sent.getStatus());
        assertEquals(1, ((AccessPointResponse) sent.getData()).getItemIds().size());
    }
}
