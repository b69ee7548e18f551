/*
 * Turns a media chat message that arrives as a JSON string into an IMediaChatMessage: the string's
 * text is parsed into a new JSON tree, which the Gson context then binds to the concrete
 * MediaChatMessage class.
 */
package co.galtefen.alsma.data.socket.parser;

import co.galtefen.alsma.data.models.media_chat.IMediaChatMessage;
import co.galtefen.alsma.data.models.media_chat.MediaChatMessage;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.lang.reflect.Type;

public class IMediaChatMessageDeserializer implements JsonDeserializer<IMediaChatMessage> {
    private static final String SID_ID_KEY = "sid";
    private static final String DATA_ID_KEY = "data";
    private static final String THIS_ID_KEY = "thisId";
    private static final String REMOTE_ID_KEY = "remoteId";

    @Override
    public IMediaChatMessage deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {

        System.out.println();

        // the message arrives as a JSON string that has to be parsed again
        String mediaChatMsg = json.getAsString();
        // The element holds only text at this point, so the object structure exists only after
        // this second parse.
        JsonElement newJson = (new JsonParser()).parse(mediaChatMsg);

        // Asking for the concrete class instead of the IMediaChatMessage interface means this
        // deserializer is not called again for the same tree.
        return context.deserialize(newJson, MediaChatMessage.class);
    }

}
