/*
 * Runs two event-model use cases end to end: an api-call event parsed from JSON is executed
 * against a proxied screen, and the module response is checked; an activate-competitive-item event
 * is executed with a lookup that finds no views, and its single callback answer is collected and
 * checked.
 */
package co.galtefen.alsma.usecase.event.model;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import co.galtefen.alsma.JobTestBase;
import co.galtefen.alsma.data.Resource;
import co.galtefen.alsma.data.model.classification.event.model.EventModelClassification;
import co.galtefen.alsma.data.response.EventModelModuleResponse;
import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication;
import kotlin.Unit;

/** A server-sent event model whose api_call runs its em_module on the server. */
public class EventModelJobTest extends JobTestBase {

    /** The screen the event runs on; the api call only shows and hides its progress there. */
    private static ScreenCommunication screen() {
        // Every screen method answers with the default for its return type (false, 0, 0L, "screen"
        // for strings, null otherwise), so the use case can call any of them without a real view
        // behind it.
        return (ScreenCommunication) Proxy.newProxyInstance(ScreenCommunication.class.getClassLoader(),
                new Class<?>[]{ScreenCommunication.class}, (proxy, method, args) -> {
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
        bootstrapAndSignInAda();
        // The em_api_call event holds one em_module child whose value names the module and whose
        // own child carries person_name; both are expected back in the server's module response.
        String json = "{\"id\":\"1\",\"cls_sn\":\"em_api_call\",\"cls\":[{\"id\":\"2\",\"cls_sn\":\"em_module\","
                + "\"value\":\"greeting\",\"cls\":[{\"id\":\"3\",\"cls_sn\":\"person_name\",\"value\":\"Ada\"}]}]}";
        EventModelClassification event = sdk.fromJson(json, EventModelClassification.class);

        // Only the event and the proxied screen are given, and the other constructor arguments are
        // null; the result of execute() is awaited before anything is checked.
        EventModelModuleResponse response =
                await(new ApiCallEventModelUseCase(event, null, screen(), null, null, null).execute());

        assertEquals("greeting", response.getModuleResponse().get("module").getAsString());
        assertEquals("Ada", response.getModuleResponse().get("person_name").getAsString());
    }

    /** An "activate competitive item" event that names no competition group has no views to switch, and completes. */
    @Test
    public void competitiveItemEventWithoutAGroupCompletes() {
        String json = "{\"id\":\"1\",\"cls_sn\":\"em_activate_competitive_item\",\"cls\":[{\"id\":\"2\",\"cls_sn\":\"item\",\"value\":\"7\"}]}";
        EventModelClassification event = sdk.fromJson(json, EventModelClassification.class);
        List<Resource<? extends Boolean>> answers = new CopyOnWriteArrayList<>();

        // The lookup returns an empty map for every class and value, so no competition group's
        // views are found and the use case goes straight to its answer.
        new ActivateCompetitiveItemUseCase(event, (cls, value) -> new HashMap<>()).execute(answer -> {
            answers.add(answer);
            return Unit.INSTANCE;
        });
        // The answer comes through the callback, possibly on another thread, so it goes into a
        // copy-on-write list that is polled; exactly one answer with data TRUE must arrive.
        waitFor(() -> !answers.isEmpty());
        assertEquals(1, answers.size());
        assertEquals(Boolean.TRUE, answers.get(0).getData());
    }
}
