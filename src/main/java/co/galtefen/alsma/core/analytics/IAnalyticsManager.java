/*
 * Defines the analytics contract: a tracker id is set, screens are named against an Activity, and
 * events and key-value properties are sent. It also holds string constants for screen names,
 * grouped into sign-up, calendar and chat screens, so implementations and callers share one
 * spelling.
 */
package co.galtefen.alsma.core.analytics;

import android.app.Activity;

public interface IAnalyticsManager
{
    void setTrackerId(String trackerId);
    void setCurrentScreenName(Activity activity, String screenName, String screenClass);
    /**
     * value is a boxed Long rather than a long, so the signature admits null.
     */
    void sendEvent(String category, String action, String label, Long value);
    void sendProperty(String propertyId, String value);

    // Signup screens
    String LOGIN_FRAGMENT_SCREEN_NAME = "Sign In email";
    String PASSWORD_FRAGMENT_SCREEN_NAME = "Sign In password";
    String TERMS_AND_CONDS_FRAGMENT_SCREEN_NAME = "Privacy policy";
    String SIGNUP_FRAGMENT_SCREEN_NAME = "Sign Up";
    String FORGOT_PASSWORD_ACTIVITY_SCREE_NAME = "Forgot password";
    String CONFIRM_SIGNUP_ACTIVITY_SCREEN_NAME = "Confirm email";
    /**
     * PROPERTY_EMAIL is a short key rather than a display name, unlike the screen names around it;
     * like every field here it is implicitly public static final.
     */
    String PROPERTY_EMAIL = "email";

    // Calendar view screens
    String SCHEDULE_VIEW_TYPE_SCREEN_NAME = "Calendar year";
    String MONTH_FRAGMENT_SCREEN_NAME = "Calendar month";
    String DAY_AGENDA_FRAGMENT_SCREEN_NAME = "Calendar week";
    String SCHEDULE_FRAGMENT_SCREEN_NAME = "Calendar event";
    String CALENDAR_EVENT_COLOR_DIALOG = "Calendar select color";
    String ADD_ALERTS_DIALOG_SCREEN_NAME = "Calendar select notification";

    // Chat view screens
    String CHAT_GROUPS_FRAGMENT_SCREEN_NAME = "Chats List";
    String CHAT_SCREEN_NAME = "Chat";
    String NEW_CHAT_REQUEST_SCREEN_NAME = "Chat Requests List";
    String EDIT_CHAT_GROUP_DIALOG_SCREEN_NAME = "Chat Group Name";
    String CHAT_CONTAINER_FRAGMENT_SCREEN_NAME = "Chats";
}
