/*
 * Chooses the concrete IViewType class for a view description from its "view_type_sn" name, asking
 * the injected factory for the class that belongs to each name. Form views whose classification
 * hierarchy marks them as wizards are the one exception and bind to WizardFormViewType.
 * Serialization also asks the factory, by the view type's symbolic name, for the class to write
 * with.
 */
package co.galtefen.alsma.data.deserializer;

import co.galtefen.alsma.data.model.view.IViewTypeFactory;
import co.galtefen.alsma.data.model.view.type.IViewType;
import co.galtefen.alsma.presentation.model.view.type.WizardFormViewType;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class ViewTypeDeserializer implements JsonDeserializer<IViewType>, JsonSerializer<IViewType> {

	private static final String KEY_TYPE = "view_type_sn";

	private final IViewTypeFactory mFactory;

	public ViewTypeDeserializer(IViewTypeFactory factory) {
		mFactory = factory;
	}

	@Override
	public IViewType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
		// json must be a JSON object; a missing "view_type_sn" yields null instead of an
		// exception.
		JsonElement typeElement = json.getAsJsonObject().get(KEY_TYPE);
		if (typeElement != null) {
			String viewType = typeElement.getAsString();
			if (viewType.equals("form_view")) {
				JsonElement classificationsElement = json.getAsJsonObject().get("classifications_hierarchy");
				if (classificationsElement != null && classificationsElement.isJsonArray()) {
					JsonArray classifications = classificationsElement.getAsJsonArray();
					// Example:
					// {"view_type_sn":"form_view","classifications_hierarchy":[{"cls_sn":"wizard"}]}
					// returns a WizardFormViewType at the first matching entry; non-object entries
					// and non-primitive cls_sn values are skipped.
					for (JsonElement element : classifications) {
						if (element.isJsonObject()) {
							JsonElement clsSnElement = element.getAsJsonObject().get("cls_sn");
							if (clsSnElement != null && clsSnElement.isJsonPrimitive() && clsSnElement.getAsString().equals("wizard")) {
								return context.deserialize(json, WizardFormViewType.class);
							}
						}
					}
				}
			}
			return context.deserialize(json, TypeToken.get(mFactory.getViewType(viewType)).getType());
		} else {
			return null;
		}
	}

	@Override
	public JsonElement serialize(IViewType src, Type typeOfSrc, JsonSerializationContext context) {
		String viewTypeSymbolicName = src.getViewTypeSymbolicName();
		if (viewTypeSymbolicName == null) {
			return JsonNull.INSTANCE;
		} else {
			// Uses the factory's class for the symbolic name, not the runtime class of src, to
			// pick the serialization type.
			return context.serialize(src, mFactory.getViewType(viewTypeSymbolicName));
		}
	}
}
