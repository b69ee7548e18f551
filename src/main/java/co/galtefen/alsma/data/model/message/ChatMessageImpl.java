/*
 * Chat message holding a chat group id and a message id, and made Parcelable through CREATOR.
 */
package co.galtefen.alsma.data.model.message;

import android.os.Parcel;
import android.os.Parcelable;

public class ChatMessageImpl implements IChatMessage {

    private String chat_group_id;
    private String chat_message_id;

    @Override
    public String getChatGroupId() {
        return chat_group_id;
    }

    @Override
    public String getMessageId() {
        return chat_message_id;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the group id is written, so chat_message_id is null in any copy rebuilt from the
        // parcel.
        dest.writeString(this.chat_group_id);
    }

    public ChatMessageImpl() {
    }

    /**
     * Reads the single string that writeToParcel wrote.
     */
    protected ChatMessageImpl(Parcel in) {
        this.chat_group_id = in.readString();
    }

    /**
     * Android uses this creator to rebuild instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<ChatMessageImpl> CREATOR = new Parcelable.Creator<ChatMessageImpl>() {
        @Override
        public ChatMessageImpl createFromParcel(Parcel source) {
            return new ChatMessageImpl(source);
        }

        @Override
        public ChatMessageImpl[] newArray(int size) {
            return new ChatMessageImpl[size];
        }
    };
}
