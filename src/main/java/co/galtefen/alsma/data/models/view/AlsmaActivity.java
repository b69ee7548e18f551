/*
 * Describes one action attached to an item: a type name and optional AlsmaActivityParams, read by
 * Gson from the "name" and "params" keys. Its display key comes from the params or is built from
 * the name, its auth need is delegated to the params, and equality covers name and params
 * together.
 */
package co.galtefen.alsma.data.models.view;

import co.galtefen.alsma.data.model.IAuthenticable;

import com.google.gson.annotations.SerializedName;

import java.util.Locale;

public class AlsmaActivity implements IAuthenticable
{
    public static final String RELOAD = "reload";
    public static final String CALENDAR = "calendar";
    public static final String LONG_CLICK = "long_click";
    public static final String APP_MODE = "app_mode";
    public static final String OPEN_EXPLORE = "explore";
    public static final String OPEN_AGENDA = "events";
    public static final String ACTIVITY_PHONE = "phone";
    public static final String ACTIVITY_DETAILS = "details";
    public static final String ACTIVITY_NETWORK_SWITCH = "network_switch";
    public static final String ACTIVITY_SCHEDULE = "schedulable";
    public static final String ACTIVITY_CHAT_GROUP = "chat_group";
    public static final String ACTIVITY_CHAT = "chat";
    public static final String ACTIVITY_CHAT_VIDEO_CALL = "chat_video_call";
    public static final String ACTIVITY_VOTE = "vote";
    public static final String ACTIVITY_UNBLOCK = "activity_unblock";
    public static final String MORE = "more_button";

    /**
     * Fallback pattern for getSymbolicName(): a name of "chat" yields "chat_activitytext".
     */
    private static final String SYMBOLIC_NAME_CONCAT = "%s_activitytext";

    @SerializedName("name")
    String mName;

    @SerializedName("params")
    AlsmaActivityParams mParams;

    /**
     * Cache filled on the first getSymbolicName() call; equals and hashCode leave it out.
     */
    private String __symbolicName;

    public AlsmaActivity(){}

    public AlsmaActivity(String name, AlsmaActivityParams params) {
        mName = name;
        mParams = params;
    }

    public String getIconSn() {
        return mParams == null ? null : mParams.getIconSn();
    }

    public String getTypeName() {
        return mName;
    }

    /**
     * Returns the params' symbolic name when it is present, else the formatted fallback; a null
     * name formats as "null_activitytext". The result is cached, so later setName or setParams
     * calls do not change what this returns.
     */
    public String getSymbolicName() {
        if (__symbolicName == null) {
            if (mParams != null && mParams.getSymbolicName() != null) {
                __symbolicName = mParams.getSymbolicName();
            } else {
                __symbolicName = String.format(Locale.US, SYMBOLIC_NAME_CONCAT, mName);
            }
        }
        return __symbolicName;
    }

    public AlsmaActivityParams getParams() {
        return mParams;
    }

    public void setName(final String name) {
        mName = name;
    }

    public void setParams(final AlsmaActivityParams params) {
        mParams = params;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        // getClass() rather than instanceof, so an instance of a subclass is never equal to this
        // one.
        if (o == null || getClass() != o.getClass()) return false;

        final AlsmaActivity activity = (AlsmaActivity) o;

        // A null name matches only another null name; the params are compared the same way below.
        if (mName != null ? !mName.equals(activity.mName) : activity.mName != null) return false;
        return mParams != null ? mParams.equals(activity.mParams) : activity.mParams == null;
    }

    @Override
    public int hashCode() {
        int result = mName != null ? mName.hashCode() : 0;
        result = 31 * result + (mParams != null ? mParams.hashCode() : 0);
        return result;
    }

    @Override
    public boolean needAuth() {
        // With no params, no authentication is required.
        return mParams != null && mParams.isNeedAuth();
    }
}
