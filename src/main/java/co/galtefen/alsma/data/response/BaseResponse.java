/*
 * Common fields of the server's JSON replies, filled by Gson through the SerializedName keys. They
 * cover the timestamp, ids, wizard steps, context key, error id and message, authentication flags,
 * person and user ids, the state context and update time marks. Subclasses add their own fields,
 * and the interface methods return defaults that subclasses may override.
 */
package co.galtefen.alsma.data.response;

import co.galtefen.alsma.data.response.base.IAppSettingsResponse;
import co.galtefen.alsma.data.response.base.WizardContainingResponse;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

public class BaseResponse implements IAppSettingsResponse, WizardContainingResponse {
    public String ts;
    public String id;
    @SerializedName(value = "wizard") public List<WizardElement> wizardList;
    @SerializedName(value = "context_key") public String contextKey;
    @SerializedName(value = "error_id") public String errorId;
    @SerializedName(value = "error") public String errorMessage;
    @SerializedName(value = "instance_id") public String instanceId;
    /**
     * These primitives keep false or 0 when the reply has no matching key, so a missing key cannot
     * be told apart from an explicit false or 0.
     */
    @SerializedName(value = "username_exists") public boolean hasUser;
    @SerializedName(value = "user_authenticated") public boolean isAuthenticated;
    @SerializedName(value = "person_id") public long personId;
    @SerializedName(value = "user_id") public long userId;
    public ContextModelResponse current_state_context;
    /**
     * Update time marks of the buttons and of the data, kept by SessionManager.parseUpdateTimeMarks.
     */
    @SerializedName(value = "buttons") public JsonElement buttons;
    @SerializedName(value = "data_times") public JsonElement dataTimes;

    /**
     * Returns an immutable empty list instead of null, so callers can iterate without a null check
     * but cannot add to the result.
     */
    @Override
    public List<WizardElement> getWizard() {
        return wizardList == null ? Collections.emptyList() : wizardList;
    }

    public String getContextKey() {
        return contextKey;
    }

    /**
     * Null means this reply names no new current view; the same holds below for the language id.
     */
    @Override
    public String getNewCurrentView() {
        return null;
    }

    @Override
    public Long getCurrentLanguageId() {
        return null;
    }
}
