/*
 * Routes polymorphic IStyle values by their "style" name in both directions. Names registered in
 * StylesMap map straight to a class that the context binds. Any other name is offered in turn to
 * the table, label, form, title and elements helpers, and the first non-null result wins.
 * Serialization mirrors this: a registered class gets its name written back under "style", and
 * other styles go to the helper matching their interface. Anything unmatched becomes UnknownStyle
 * when reading or JSON null when writing.
 */
package co.galtefen.alsma.data.deserializer;

import co.galtefen.alsma.data.model.form.style.IStyle;
import co.galtefen.alsma.data.model.form.style.UnknownStyle;
import co.galtefen.alsma.data.model.form.style.elements.ElementsStyle;
import co.galtefen.alsma.data.model.form.style.form.IFormStyle;
import co.galtefen.alsma.data.model.form.style.label.ILabelStyle;
import co.galtefen.alsma.data.model.form.style.table.ITableStyle;
import co.galtefen.alsma.data.model.form.style.title.ITitleStyle;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Map;

import timber.log.Timber;

public class StyleDeserializer implements JsonDeserializer<IStyle>, JsonSerializer<IStyle> {

	/**
	 * Package-visible; serialize writes it back so that deserialize can route the output again.
	 */
	static final String KEY_STYLE = "style";

	private final TableStyleDeserializer mTableDeserializer = new TableStyleDeserializer();
	private final LabelStyleDeserializer mLabelStyleDeserializer = new LabelStyleDeserializer();
	private final FormStyleDeserializer mFormStyleDeserializer = new FormStyleDeserializer();
	private final TitleStyleDeserializer mTitleStyleDeserializer = new TitleStyleDeserializer();
	private final ElementsStylesDeserializer mElementsStyleDeserializer = new ElementsStylesDeserializer();

	@Override
	public IStyle deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
		if (!json.isJsonObject()) {
			return UnknownStyle.instance();
		}
		// Precondition: object input carries "style" as a string, since this name chooses every
		// branch below.
		final String styleName = json.getAsJsonObject().get(KEY_STYLE).getAsString();
		//Будем считать что такие простые стили не могут содержать в себе особую логику парсинга и сами
		//являются навороченными POJO
		Class styleClass = (Class) StylesMap.INSTANCE.getStyles().get(styleName);
		if (styleClass != null) {
			return (IStyle) context.deserialize(json, styleClass);
		}
		//Ну что ж уже доходит до сложных стилей с внутренней логикой
		ITableStyle tableStyle = mTableDeserializer.deserialize(styleName, json, context);
		if (tableStyle != null) {
			return tableStyle;
		}
		ILabelStyle labelStyle = mLabelStyleDeserializer.deserialize(styleName, json, context);
		if (labelStyle != null) {
			return labelStyle;
		}
		IFormStyle formStyle = mFormStyleDeserializer.deserialize(styleName, json, context);
		if (formStyle != null) {
			return formStyle;
		}
		ITitleStyle titleStyle = mTitleStyleDeserializer.deserialize(styleName, json, context);
		if (titleStyle != null) {
			return titleStyle;
		}
		ElementsStyle elementsStyle = mElementsStyleDeserializer.deserialize(styleName, json, context);
		if (elementsStyle != null) {
			return elementsStyle;
		}
		//...и с остальным подаркам не распаковалось
		Timber.e("Unknown style %s", styleName);
		return UnknownStyle.instance();
	}

	@Override
	public JsonElement serialize(IStyle src, Type typeOfSrc, JsonSerializationContext context) {
		Class styleClazz = src.getClass();
		// Linear scan comparing classes by identity, so a subclass of a registered style class
		// doesn't match here and falls through to the interface checks.
		for (Map.Entry entry : StylesMap.INSTANCE.getStyles().entrySet()) {
			if (entry.getValue() == styleClazz) {
				//Так как это самый простой стиль, то...
				JsonElement element = context.serialize(src, styleClazz);
				// The style name is only added when the context produced an object; a primitive or
				// null element is returned unchanged.
				if (element.isJsonObject()) {
					element.getAsJsonObject().addProperty(KEY_STYLE, (String) entry.getKey());
				}
				return element;
			}
		}

		// Checked in the same order as deserialize; a style implementing more than one of these
		// interfaces goes to the first match.
		if (src instanceof ITableStyle) {
			return mTableDeserializer.serialize(((ITableStyle) src), context);
		}
		if (src instanceof ILabelStyle) {
			return mLabelStyleDeserializer.serialize(((ILabelStyle) src), context);
		}
		if (src instanceof IFormStyle) {
			return mFormStyleDeserializer.serialize(((IFormStyle) src), context);
		}
		if (src instanceof ITitleStyle) {
			return mTitleStyleDeserializer.serialize(((ITitleStyle) src), context);
		}
		if (src instanceof ElementsStyle) {
			return mElementsStyleDeserializer.serialize(((ElementsStyle) src), context);
		}
		//А вот теперь уже точно не получилось
		return JsonNull.INSTANCE;
	}
}
