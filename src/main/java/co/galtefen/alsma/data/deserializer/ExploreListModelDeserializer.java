/*
 * Turns explore-list JSON objects into IExploreListModel subclasses and writes them back. Objects
 * without a view_type_sn tag are classified by which fields they carry. Tagged objects map the two
 * structured tags to StructuredListItem, banner tags to BannerItem and links_item to LinksItem.
 * Any other tag, and any input that is not an object, throws. Serializing picks the concrete class
 * by runtime type and returns JsonNull for the rest, without adding a tag.
 */
package co.galtefen.alsma.data.deserializer;

import co.galtefen.alsma.data.model.BannerItem;
import co.galtefen.alsma.data.model.IExploreListModel;
import co.galtefen.alsma.data.model.LinksItem;
import co.galtefen.alsma.data.model.ShippingGroupListItem;
import co.galtefen.alsma.data.model.StaticPageItem;
import co.galtefen.alsma.data.model.StructuredListItem;
import co.galtefen.alsma.data.model.StructuredListItemSchedule;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonNull;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class ExploreListModelDeserializer implements JsonDeserializer<IExploreListModel>, JsonSerializer<IExploreListModel> {
    private static final String KEY = "view_type_sn";

    @Override
    public IExploreListModel deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

        if (json.isJsonObject()) {
            // For untagged objects, having both vendor_name and service_name marks a shipping
            // group, and an sp_object_type of static_page marks a static page. Anything else
            // defaults to a structured item.
            if (json.getAsJsonObject().get(KEY) == null) {
                if (json.getAsJsonObject().get("vendor_name") != null && json.getAsJsonObject().get("service_name") != null) {
                    return context.deserialize(json, ShippingGroupListItem.class);
                } else if (json.getAsJsonObject().get("sp_object_type") != null &&
                        json.getAsJsonObject().get("sp_object_type").getAsString().equals("static_page")) {
                    return context.deserialize(json, StaticPageItem.class);
                }
                return context.deserialize(json, StructuredListItem.class);
            }
            // Two tag spellings map to the same class.
            switch (json.getAsJsonObject().get(KEY).getAsString()) {
                case "structured_item":
                case "structured_list":
                    return context.deserialize(json, StructuredListItem.class);
                default: {
                    // banner types take precedence over the links type
                    if (BannerItem.isBannerItem(json.getAsJsonObject().get(KEY).getAsString())) {
                        return context.deserialize(json, BannerItem.class);
                    }
                    // Tested only after the banner check, so a tag that both would accept becomes
                    // a banner.
                    if (json.getAsJsonObject().get(KEY).getAsString().equals("links_item")) {
                        return context.deserialize(json, LinksItem.class);
                    }
                }

            }
            // Reached when a tagged object is neither structured, banner nor links.
            throw new JsonIOException("Unknown model type " + json.getAsJsonObject().get(KEY).getAsString());
        }
        throw new JsonIOException("Unknown model " + json);
    }

    @Override
    public JsonElement serialize(IExploreListModel src, Type typeOfSrc, JsonSerializationContext context) {

        Class clazz = null;

        // Tested first so that, should the schedule type also be a StructuredListItem, it is
        // serialized as the more specific class.
        if (src instanceof StructuredListItemSchedule) {
            clazz = StructuredListItemSchedule.class;
        } else if (src instanceof StructuredListItem) {
            clazz = StructuredListItem.class;
        } else if (src instanceof BannerItem) {
            clazz = BannerItem.class;
        } else if (src instanceof LinksItem) {
            clazz = LinksItem.class;
        }

        if (clazz != null) {

            return context.serialize(src, clazz);

        }

        // Any other type ends here, including ShippingGroupListItem and StaticPageItem from
        // deserialize, unless it is also one of the four classes above.
        return JsonNull.INSTANCE;
    }
}
