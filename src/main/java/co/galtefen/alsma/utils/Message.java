/*
 * Shows a short toast with the given text. Toast needs a thread with a Looper, normally the main
 * thread.
 */
package co.galtefen.alsma.utils;

import android.content.Context;
import android.widget.Toast;

public final class Message {

    private Message() {
    }

    public static void shortToast(Context context, CharSequence text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
