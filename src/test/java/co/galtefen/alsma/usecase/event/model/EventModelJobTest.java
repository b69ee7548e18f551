/*
 * Runs three event-model use cases, each built from SDK-parsed JSON, against proxied screens. They
 * are an api_call whose module result comes back from the server, an invoke_ap whose photo
 * parameter must be uploaded first, and a competitive-item activation that names no group. Results
 * arrive either through await on execute() or through a callback that fills a thread-safe list,
 * which waitFor polls. Each screen's getDataFromView returns one fixed form data model, whatever
 * field is asked for.
 */
package co.galtefen.alsma.usecase.event.model;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import co.galtefen.alsma.JobTestBase;
import co.galtefen.alsma.data.Resource;
import co.galtefen.alsma.data.Status;
import co.galtefen.alsma.data.model.classification.event.model.EventModelClassification;
import co.galtefen.alsma.data.model.form.data.model.ImageFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel;
import co.galtefen.alsma.data.response.AccessPointResponse;
import co.galtefen.alsma.data.response.EventModelModuleResponse;
import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication;
import kotlin.Unit;

/** A server-sent event model whose api_call runs its em_module on the server. */
public class EventModelJobTest extends JobTestBase {

    /** The screen the event runs on; the api call only shows and hides its progress there. */
    private static ScreenCommunication screen() {
        // No field data: getDataFromView returns null.
        return screen(null);
    }

    /** A screen whose fields all hold that data. */
    private static ScreenCommunication screen(IFormDataModel fields) {
        // The handler ignores the arguments, so every field name gets the same model. Primitive
        // methods get false or zero because a null return for a primitive type throws, and String
        // methods get a fixed non-null name.
        return (ScreenCommunication) Proxy.newProxyInstance(ScreenCommunication.class.getClassLoader(),
                new Class<?>[]{ScreenCommunication.class}, (proxy, method, args) -> {
                    if (method.getName().equals("getDataFromView")) return fields;
                    Class<?> type = method.getReturnType();
                    if (type == boolean.class) return false;
                    if (type == int.class) return 0;
                    if (type == long.class) return 0L;
                    if (type == String.class) return "screen";
                    return null;
                });
    }

    @Test
    public void apiCallEventRunsItsModuleOnTheServer() {
        // Signs in first, since this event's module runs on the server.
        bootstrapAndSignInAda();
        // The em_module value names the module, and its person_name child goes along as the
        // module's parameter.
        String json = "{\"id\":\"1\",\"cls_sn\":\"em_api_call\",\"cls\":[{\"id\":\"2\",\"cls_sn\":\"em_module\","
                + "\"value\":\"greeting\",\"cls\":[{\"id\":\"3\",\"cls_sn\":\"person_name\",\"value\":\"Ada\"}]}]}";
        EventModelClassification event = sdk.fromJson(json, EventModelClassification.class);

        EventModelModuleResponse response =
                await(new ApiCallEventModelUseCase(event, null, screen(), null, null, null).execute());

        // The module response carries back both the module name and the parameter value that were
        // sent with the event.
        assertEquals("greeting", response.getModuleResponse().get("module").getAsString());
        assertEquals("Ada", response.getModuleResponse().get("person_name").getAsString());
    }

    /**
     * An invoke_ap event whose parameter is the photo field of the screen, a photo taken on the device: when the
     * photo's upload fails (here the server is out of reach), the event fails instead of sending the request.
     */
    @Test
    public void invokeApFailsWhenItsPhotoCannotBeUploaded() throws IOException {
        bootstrapAndSignInAda();
        // ap names the access point notes. Its single param photo takes its value from the
        // function get_value_from_view_field with data_name photo, which reads the screen's photo
        // field.
        String json = "{\"id\":\"1\",\"cls_sn\":\"em_invoke_ap\",\"cls\":[{\"id\":\"2\",\"cls_sn\":\"ap\",\"value\":\"notes\"},"
                + "{\"id\":\"3\",\"cls_sn\":\"params\",\"cls\":[{\"id\":\"4\",\"cls_sn\":\"param\",\"value\":\"photo\",\"cls\":["
                + "{\"id\":\"5\",\"cls_sn\":\"value\",\"cls\":[{\"id\":\"6\",\"cls_sn\":\"function\",\"value\":\"get_value_from_view_field\","
                + "\"cls\":[{\"id\":\"7\",\"cls_sn\":\"data_name\",\"value\":\"photo\"}]}]}]}]}]}";
        EventModelClassification event = sdk.fromJson(json, EventModelClassification.class);
        // A three-byte file in the app cache, marked local below, is a photo that still has to be
        // uploaded before the request can go out.
        File taken = new File(app.getCacheDir(), "photo.jpg");
        Files.write(taken.toPath(), new byte[]{1, 2, 3});
        ImageFormDataModel photo = new ImageFormDataModel();
        photo.setIsLocal(true);
        photo.setLocalFilePath(taken.getPath());
        // Stopping the server makes the upload fail, which is the case under test.
        stopServerNow();
        List<Resource<? extends AccessPointResponse>> answers = new CopyOnWriteArrayList<>();

        // Every field read on this screen yields the photo, whatever name is asked for.
        new InvokeApUseCase(event, app.getAppComponent().getAccessPointInteractor(), null, screen(photo)).execute(answer -> {
            answers.add(answer);
            return Unit.INSTANCE;
        });
        waitFor(() -> !answers.isEmpty());
        assertEquals(1, answers.size());
        // Only one answer, with ERROR status: the upload failure ends the event before the access
        // point is called.
        assertEquals(Status.ERROR, answers.get(0).getStatus());
    }

    /** An "activate competitive item" event that names no competition group has no views to switch, and completes. */
    @Test
    public void competitiveItemEventWithoutAGroupCompletes() {
        // The item child names item 7, and no child names a competition group.
        String json = "{\"id\":\"1\",\"cls_sn\":\"em_activate_competitive_item\",\"cls\":[{\"id\":\"2\",\"cls_sn\":\"item\",\"value\":\"7\"}]}";
        EventModelClassification event = sdk.fromJson(json, EventModelClassification.class);
        List<Resource<? extends Boolean>> answers = new CopyOnWriteArrayList<>();

        // The lookup lambda returns an empty map for any class and value, so there are no views to
        // switch.
        new ActivateCompetitiveItemUseCase(event, (cls, value) -> new HashMap<>()).execute(answer -> {
            answers.add(answer);
            return Unit.INSTANCE;
        });
        waitFor(() -> !answers.isEmpty());
        assertEquals(1, answers.size());
        // With nothing to switch, the event still answers once, with true.
        assertEquals(Boolean.TRUE, answers.get(0).getData());
    }
}
