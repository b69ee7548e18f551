/*
 * Turns a Firebase push message's data map into an alert text, an optional title and a Gson-parsed
 * IMessage payload. The constructor first tries to read the "alert" entry as a JSON title and body
 * pair. If that fails or yields null, it falls back to treating the entry as HTML text and strips
 * it to plain text. The getters then read from whichever form was kept.
 */
package co.galtefen.alsma.data.model.message;

import android.os.Build;
import android.text.Html;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.Map;

import timber.log.Timber;

public class MessageRaw {

    /**
     * These keys name the entries in RemoteMessage.getData().
     */
    private static final String KEY_ALERT = "alert";
    private static final String KEY_DATA = "data";

    private String alert;
    private AlertData alertData;
    private IMessage data;

    public MessageRaw(RemoteMessage aMessage, Gson aGson) throws JsonSyntaxException {
        final Map<String, String> tMessage = aMessage.getData();
        String jsonDataString = tMessage.get(KEY_ALERT);
        // The alert is first tried as a JSON object with title and body; if it is not
        // such an object it is handled as plain text below.
        try {
            alertData = aGson.fromJson(jsonDataString, AlertData.class);
        } catch (JsonSyntaxException e) {
            alertData = null;
        }
        // Gson returns null for a null string, so an absent alert key also leads here.
        if(alertData == null) {
            alert = tMessage.get(KEY_ALERT);
            Timber.i("push: alert = " + alert);
            if (alert != null) {
                // The flag-taking fromHtml exists only from API 24; older versions use the
                // one-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // Markup is removed and entities are decoded, so "<b>Hi</b> &amp; bye" becomes
                    // "Hi & bye".
                    alert = Html.fromHtml(alert, Html.FROM_HTML_MODE_LEGACY).toString();
                } else {
                    alert = Html.fromHtml(alert).toString();
                }
            }
        }
        else {
            Timber.i("push: alertData.getBody() = " + alertData.getBody());
            // Cleared so the getters read only from alertData.
            alert = null;
        }
        // A syntax error here is not caught and leaves the constructor; Gson can only build the
        // IMessage interface if an adapter for it is registered on aGson.
        data = aGson.fromJson(tMessage.get(KEY_DATA),IMessage.class);
    }

    public IMessage getData() {
        return data;
    }

    public String getAlert() {
        // Returns the plain text in the fallback case, or the JSON body otherwise.
        return alertData == null ? alert : alertData.getBody();
    }

    public String getTitle() {
        // A title exists only when the alert was parsed as JSON.
        return alertData == null ? null : alertData.getTitle();
    }
}
