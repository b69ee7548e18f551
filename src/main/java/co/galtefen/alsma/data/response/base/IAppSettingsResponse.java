package co.galtefen.alsma.data.response.base;

/**
 * A response that can change the app's settings: its start view and its language. A change makes
 * ApiUtils.checkSettings restart the app.
 */
public interface IAppSettingsResponse {

    /**
     * @return the view the app now starts with, or null when unchanged
     */
    String getNewCurrentView();

    /**
     * @return the language the server now uses, or null when unknown
     */
    Long getCurrentLanguageId();
}
