/*
 * Reads one socket event object into a SocketResponse. The event field is read as a
 * SocketMessageType, and the userId, timestamp and eventId fields are copied as strings. The event
 * type then chooses which SocketData subclass the data field is bound to through the Gson context.
 * Event types with no mapping leave data unset, and input that is not a JSON object gives null.
 */
package co.galtefen.alsma.data.socket.parser;

import co.galtefen.alsma.data.models.chat.ChatMessage;
import co.galtefen.alsma.data.models.chat.MessageMarkedAsRead;
import co.galtefen.alsma.data.models.chat.StreamPermissionsUpdate;
import co.galtefen.alsma.data.models.device.RefreshItems;
import co.galtefen.alsma.data.models.device.ToastMessageSynergy;
import co.galtefen.alsma.data.models.device.UpdateBadgeData;
import co.galtefen.alsma.data.models.device.UpdateViewData;
import co.galtefen.alsma.data.models.ecommerce.PaymentGroupUpdateMessage;
import co.galtefen.alsma.data.models.media_chat.MediaChatCommand;
import co.galtefen.alsma.data.models.media_chat.MediaChatNewParticipant;
import co.galtefen.alsma.data.models.media_chat.MediaChatUpdateParts;
import co.galtefen.alsma.data.models.media_chat.MediaChatVideo;
import co.galtefen.alsma.data.socket.SocketData;
import co.galtefen.alsma.data.socket.SocketMessageType;
import co.galtefen.alsma.data.socket.SocketResponse;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class SocketResponseDeserializer implements JsonDeserializer<SocketResponse> {

    private static final String TAG = SocketResponseDeserializer.class.getName();

    public static final String EVENT_KEY = "event";
    public static final String USER_ID_KEY = "userId";
    public static final String TIME_STAMP_KEY = "timestamp";
    public static final String EVENT_ID_KEY = "eventId";
    public static final String DATA_KEY = "data";

    @Override
    public SocketResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {

        boolean message = json.isJsonObject();

        if(message){
            JsonObject response = json.getAsJsonObject();

            SocketResponse result = new SocketResponse();

            SocketMessageType eventType = null;


            try {
                // A missing event key gives null here, and a value that cannot be parsed throws.
                // Both cases end as NONE below, so the switch always receives a non-null value.
                eventType = context.deserialize(response.get(EVENT_KEY), SocketMessageType.class);
            } catch (JsonParseException e) {
                // an event type that can't be parsed falls back to NONE below
            }

            result.setEvent(eventType == null ? SocketMessageType.NONE : eventType);

            // These three keys are required: for a missing key, get returns null and the call on
            // it fails, and that failure is not caught here.
            result.setUserId(response.get(USER_ID_KEY).getAsString());
            result.setTimeStamp(response.get(TIME_STAMP_KEY).getAsString());
            result.setEventId(response.get(EVENT_ID_KEY).getAsString());

            Class<? extends SocketData> socketDataClass = null;

            // Maps each event type to its payload class. For example, CHAT_DELETE_MESSAGE falls
            // through to ChatMessage. NONE and any type not listed leave socketDataClass null.
            switch (result.getEvent()) {
                case CHAT_MESSAGE:
                case CHAT_DELETE_MESSAGE:
                case CHAT_MESSAGE_INVITE:
                case CHAT_ACCEPT_INVITE: {
                    socketDataClass = ChatMessage.class;
                }
                break;
                case MEDIA_CHAT_COMMAND: {
                    socketDataClass = MediaChatCommand.class;
                }
                break;
                case MEDIA_CHAT_VIDEO: {
                    socketDataClass = MediaChatVideo.class;
                }
                break;
                case CHAT_UPDATE_PARTS: {
                    socketDataClass = MediaChatUpdateParts.class;
                }
                break;
                case MEDIA_CHAT_NEW_PARTICIPANT:
                    socketDataClass = MediaChatNewParticipant.class;
                    break;
                case UPDATE_BADGE:
                    socketDataClass = UpdateBadgeData.class;
                    break;
                case MARK_AS_READ:
                    socketDataClass = MessageMarkedAsRead.class;
                    break;
                case STREAM_PERMISSIONS_UPDATE:
                    socketDataClass = StreamPermissionsUpdate.class;
                    break;
                case UPDATE_VIEW:
                    socketDataClass = UpdateViewData.class;
                    break;
                case REFRESH_ITEMS:
                    socketDataClass = RefreshItems.class;
                    break;
                case TOAST_MESSAGE:
                    socketDataClass = ToastMessageSynergy.class;
                    break;
                case PAYMENT_GROUP_UPDATE:
                    socketDataClass = PaymentGroupUpdateMessage.class;
                    break;
            }

            // Only mapped events get a payload. A missing data key leaves the payload null, and a
            // data shape that does not fit the chosen class makes the context throw out of this
            // method.
            if(socketDataClass != null) result.setData((SocketData) context.deserialize(response.get(DATA_KEY), socketDataClass));

            return result;
        }else {
            // A JSON null, primitive or array gives a null response instead of an exception.
            return null;
        }
    }
}
