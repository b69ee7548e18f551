/*
 * Checks the device-permission event in Robolectric. The SDK parses the event JSON, and the use
 * case asks the activity behind a proxied screen for Android permissions. The test then plays the
 * user's reply back into that activity. One test grants camera and microphone and expects a single
 * true answer; the other checks which permission a microphone given by value_id is asked as.
 */
package co.galtefen.alsma.usecase.event.model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import co.galtefen.alsma.JobTestBase;
import co.galtefen.alsma.data.Resource;
import co.galtefen.alsma.data.model.classification.event.model.EventModelClassification;
import co.galtefen.alsma.presentation.activity.WebActivity;
import co.galtefen.alsma.presentation.activity.base.BaseActivity;
import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication;
import kotlin.Unit;

/** "request device permissions": the event asks the user through its screen's activity and gets the answer. */
public class DevicePermissionsJobTest extends JobTestBase {

    /** The screen the event runs on, shown in one of the app's activities. */
    private static ScreenCommunication screenIn(BaseActivity activity) {
        // A dynamic proxy takes the screen's place: getContext yields the real activity. Boolean,
        // int and long methods get false or zero, because returning null for a primitive return
        // type makes the proxied call throw a NullPointerException. Every other method returns
        // null.
        return (ScreenCommunication) Proxy.newProxyInstance(ScreenCommunication.class.getClassLoader(),
                new Class<?>[]{ScreenCommunication.class}, (proxy, method, args) -> {
                    if (method.getName().equals("getContext")) return activity;
                    Class<?> type = method.getReturnType();
                    if (type == boolean.class) return false;
                    if (type == int.class) return 0;
                    if (type == long.class) return 0L;
                    return null;
                });
    }

    @Test
    public void grantReachesTheEventThroughTheActivitysResult() {
        String json = "{\"id\":\"1\",\"cls_sn\":\"em_request_device_permissions\",\"cls\":["
                + "{\"id\":\"2\",\"cls_sn\":\"permissions\",\"value\":\"camera\"},"
                + "{\"id\":\"3\",\"cls_sn\":\"permissions\",\"value\":\"microphone\"}]}";
        EventModelClassification event = sdk.fromJson(json, EventModelClassification.class);
        WebActivity activity = Robolectric.buildActivity(WebActivity.class).setup().get();
        // A copy-on-write list, because the answer may be added from another thread while the test
        // thread reads it.
        List<Resource<? extends Boolean>> answers = new CopyOnWriteArrayList<>();

        new RequestDevicePermissionActionUseCase(event, screenIn(activity)).execute(answer -> {
            answers.add(answer);
            return Unit.INSTANCE;
        });
        // The request is made asynchronously, so the test waits until the shadow activity has
        // recorded it.
        waitFor(() -> shadowOf(activity).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertNotNull("the activity asks the user", asked);
        // The order follows the cls children: camera is asked as CAMERA and microphone as
        // RECORD_AUDIO.
        assertArrayEquals(new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, asked.requestedPermissions);

        // Robolectric only records the request. So the grant is set on the shadow application, and
        // the result is handed to the activity by hand with the recorded request code, so that the
        // activity can pass it back to the waiting event.
        shadowOf(app).grantPermissions(asked.requestedPermissions);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        waitFor(() -> !answers.isEmpty());
        // Exactly one answer for the whole request, true here since both permissions were granted.
        assertEquals(1, answers.size());
        assertEquals(Boolean.TRUE, answers.get(0).getData());
    }

    /** The microphone named by its legacy id is what the event asks for. */
    @Test
    public void microphoneByItsLegacyIdAsksForTheMicrophone() {
        String json = "{\"id\":\"1\",\"cls_sn\":\"em_request_device_permissions\",\"cls\":["
                + "{\"id\":\"2\",\"cls_sn\":\"permissions\",\"value_id\":\"2882303765241706145\"}]}";
        EventModelClassification event = sdk.fromJson(json, EventModelClassification.class);
        WebActivity activity = Robolectric.buildActivity(WebActivity.class).setup().get();

        // Only the request matters here, so the answer callback discards what it gets.
        new RequestDevicePermissionActionUseCase(event, screenIn(activity)).execute(answer -> Unit.INSTANCE);
        waitFor(() -> shadowOf(activity).getLastRequestedPermission() != null);
        assertArrayEquals(new String[]{Manifest.permission.RECORD_AUDIO}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }
}
