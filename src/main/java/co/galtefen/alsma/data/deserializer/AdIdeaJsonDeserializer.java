/*
 * Converts between JSON and the IAdIdea family using a type tag stored in the view_type_sn field.
 * Reading picks the concrete class from the tag string and lets the Gson context fill it. Writing
 * checks the runtime class and serializes the object as that concrete type. It then writes the
 * matching tag back into the object so deserialize can read the output again. The same six tag
 * strings are used in both directions.
 */
package co.galtefen.alsma.data.deserializer;

import co.galtefen.alsma.data.model.ad.CarouselAdIdea;
import co.galtefen.alsma.data.model.ad.GridAdIdea;
import co.galtefen.alsma.data.model.ad.GroupAdItem;
import co.galtefen.alsma.data.model.ad.IAdIdea;
import co.galtefen.alsma.data.model.ad.ImageAdIdea;
import co.galtefen.alsma.data.model.ad.ObjectAdIdea;
import co.galtefen.alsma.data.model.ad.SingleItemAdIdea;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class AdIdeaJsonDeserializer implements JsonDeserializer<IAdIdea>, JsonSerializer<IAdIdea> {
    /**
     * Field name that carries the type tag in both directions.
     */
    private static final String KEY = "view_type_sn";

    @Override
    public IAdIdea deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

        if (json.isJsonObject()) {
            JsonObject jsonObject = json.getAsJsonObject();
            // An unrecognized tag falls out of the switch to the shared unknown placeholder
            // instead of throwing.
            switch (jsonObject.get(KEY).getAsString()) {
                case "single_item":
                    return context.deserialize(json, SingleItemAdIdea.class);
                case "image":
                    ImageAdIdea idea = context.deserialize(json, ImageAdIdea.class);
                    // Image ideas get one extra step after Gson fills them; the other types are
                    // returned as Gson builds them.
                    idea.checkDarkThemeRes();
                    return idea;
                case "group_object":
                    return context.deserialize(json, ObjectAdIdea.class);
                case "carousel_item":
                    return context.deserialize(json, CarouselAdIdea.class);
                case "grid_item":
                    return context.deserialize(json, GridAdIdea.class);
                case "group_item":
                    return context.deserialize(json, GroupAdItem.class);
            }
        }
        // Non-object JSON, such as an array or a primitive, also ends here.
        return IAdIdea.UnknownAdIdea.instance();
    }

    @Override
    public JsonElement serialize(IAdIdea src, Type typeOfSrc, JsonSerializationContext context) {
        JsonElement element = JsonNull.INSTANCE;
        String key = null;

        // Each branch serializes by the concrete class and sets the tag that deserialize maps back
        // to that same class.
        if (src instanceof ImageAdIdea) {
            element = context.serialize(src, new TypeToken<ImageAdIdea>(){}.getType());
            key = "image";
        } else if (src instanceof ObjectAdIdea) {
            element = context.serialize(src, new TypeToken<ObjectAdIdea>(){}.getType());
            key = "group_object";
        } else if (src instanceof CarouselAdIdea) {
            element = context.serialize(src, new TypeToken<CarouselAdIdea>(){}.getType());
            key = "carousel_item";
        } else if (src instanceof GridAdIdea) {
            element = context.serialize(src, new TypeToken<GridAdIdea>(){}.getType());
            key = "grid_item";
        } else if (src instanceof SingleItemAdIdea) {
            element = context.serialize(src, new TypeToken<SingleItemAdIdea>(){}.getType());
            key = "single_item";
        } else if (src instanceof GroupAdItem) {
            element = context.serialize(src, new TypeToken<GroupAdItem>(){}.getType());
            key = "group_item";
        }

        // A source of none of the six checked classes stays JsonNull and gets no tag; only an
        // object result can take the property.
        if(!element.isJsonNull()) {
            element.getAsJsonObject().addProperty(KEY, key);
        }
        return element;
    }
}
