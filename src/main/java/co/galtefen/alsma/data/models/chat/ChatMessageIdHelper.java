/*
 * Matches a chat message by identity, using either its numeric id or its GUID string; compareIds
 * checks a message against a raw id, and compareMessages checks two messages.
 */
package co.galtefen.alsma.data.models.chat;

import android.text.TextUtils;

public class ChatMessageIdHelper {

    public static boolean compareIds(ChatMessage message, String id) {
        // A string made only of digits is taken as the numeric id and compared as decimal text, so
        // "42" matches getId() 42; any other string is compared with the GUID.
        if (TextUtils.isDigitsOnly(id)) {
            return String.valueOf(message.getId()).equals(id);
        } else {
            return id.equals(message.getGuid());
        }
    }

    public static boolean compareMessages(ChatMessage message, ChatMessage that) {
        // GUIDs decide only when both messages have one; otherwise the numeric ids are compared.
        if (message.getGuid() != null && that.getGuid() != null) {
            return message.getGuid().equals(that.getGuid());
        } else {
            return message.getId() == that.getId();
        }
    }
}
