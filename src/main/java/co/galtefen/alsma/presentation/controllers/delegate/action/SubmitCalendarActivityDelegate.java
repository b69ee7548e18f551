/*
 * Sends a calendar activity's status to the server after the presenter's auth watcher lets the
 * call through. submit wraps the activity in a one-item stream and routes it through the auth
 * check. When the stream emits, submitAfterAuthCheck builds a SubmitActivityRequest from the
 * activity's calendar item, event and participant ids plus the status's symbolic name. The request
 * is tagged with the presenter's view id and item id and sent on the IO scheduler. Results are
 * observed on the main thread, errors pass through the presenter's error handler and are then
 * logged, and a successful response needs no further action.
 */
package co.galtefen.alsma.presentation.controllers.delegate.action;

import androidx.annotation.NonNull;

import co.galtefen.alsma.data.SynergySDK;
import co.galtefen.alsma.data.models.view.AlsmaActivity;
import co.galtefen.alsma.data.models.view.AlsmaActivityParams;
import co.galtefen.alsma.data.request.models.SubmitActivityRequest;
import co.galtefen.alsma.data.response.SubmitResponse;
import co.galtefen.alsma.presentation.controllers.delegate.BaseDelegate;
import co.galtefen.alsma.presentation.error.ErrorHandler;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonPrimitive;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class SubmitCalendarActivityDelegate extends BaseDelegate {

    /**
     * Expects status to be an AlsmaActivityParams.ParamStatus, because it is cast when the status
     * field is added to the map.
     */
    private void submitAfterAuthCheck(Object status, @NonNull AlsmaActivity activity) {
        Map<String, JsonElement> fields = new HashMap<>();
        String calendarItemId = activity.getParams().getCalendarItemId();
        String eventId = activity.getParams().getEventId();
        String eventParticipantId = activity.getParams().getEventParticipantId();
        // A null id becomes a JSON null rather than being left out, so the fields map always holds
        // all three keys.
        JsonElement cid = calendarItemId == null ? JsonNull.INSTANCE : new JsonPrimitive(calendarItemId);
        JsonElement eid = eventId == null ? JsonNull.INSTANCE : new JsonPrimitive(eventId);
        JsonElement epid = eventParticipantId == null ? JsonNull.INSTANCE : new JsonPrimitive(eventParticipantId);
        fields.put("calendar_item_id", cid);
        fields.put("event_id", eid);
        fields.put("event_participant_id", epid);
        fields.put("status", new JsonPrimitive(((AlsmaActivityParams.ParamStatus) status).getSymbolicName()));
        SubmitActivityRequest request = SubmitActivityRequest.newBuilder()
                .viewId(getPresenter().getViewType().getViewId())
                .itemId(getPresenter().getParameters().getItemId())
                .activity(activity.getTypeName())
                .fieldsRawJson(fields)
                .build();
        // Network errors get the try-again policy and API errors are shown as a message. An error
        // that still reaches the subscriber is only logged.
        addSubscription(SynergySDK.getInstance().submitActivity(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getPresenter().getErrorHandler().<SubmitResponse>builder()
                        .setNetworkErrorPolicy(ErrorHandler.NETWORK_ERROR_POLICY_TRY_AGAIN, 1)
                        .setApiErrorPolicy(ErrorHandler.API_ERROR_POLICY_SHOW_MESSAGE)
                        .createPolicySingle())
                .subscribe(result -> { }, Timber::e));
    }

    public void submit(Object status, @NonNull AlsmaActivity activity) {
        addSubscription(Observable.just(activity)
                .compose(getPresenter().getAuthWatcher().withAuthChecking())
                .subscribe(a -> submitAfterAuthCheck(status, activity), Timber::e));
    }

}
