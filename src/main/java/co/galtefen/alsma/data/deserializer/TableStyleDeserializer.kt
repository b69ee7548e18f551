/*
 * Translates modular table style entries between JSON and concrete style classes using a fixed
 * table of string keys. Reading receives the key separately from the JSON and picks the class to
 * deserialize into. Writing finds the key from the style's exact runtime class, serializes the
 * style with that class, and stamps the key into a "style" property. For example, a TableTileColor
 * is written as its own fields plus "style": "table_tile_bg_color", and
 * deserialize("table_tile_bg_color", ...) reads it back as a TableTileColor. Both directions must
 * list the same ten keys for styles to survive a round trip.
 */
package co.galtefen.alsma.data.deserializer

import co.galtefen.alsma.data.model.form.style.IModularStyleDeserializer
import co.galtefen.alsma.data.model.form.style.IModularStyleSerializer
import co.galtefen.alsma.data.model.form.style.table.FlexibleContentStyle
import co.galtefen.alsma.data.model.form.style.table.ITableStyle
import co.galtefen.alsma.data.model.form.style.table.TableBgColorStyle
import co.galtefen.alsma.data.model.form.style.table.TableRowBgColorStyle
import co.galtefen.alsma.data.model.form.style.table.separator.TableSeparatorColorStyle
import co.galtefen.alsma.data.model.form.style.table.separator.TableSeparatorSizeStyle
import co.galtefen.alsma.data.model.form.style.table.tableTitle.TableTitleColor
import co.galtefen.alsma.data.model.form.style.table.tiles.TableTileBorder
import co.galtefen.alsma.data.model.form.style.table.tiles.TableTileBorderColor
import co.galtefen.alsma.data.model.form.style.table.tiles.TableTileColor
import co.galtefen.alsma.data.model.form.style.table.tiles.TableTileNoShadow

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext

class TableStyleDeserializer : IModularStyleDeserializer<ITableStyle>,
        IModularStyleSerializer<ITableStyle> {

    override fun deserialize(key: String, json: JsonElement, context: JsonDeserializationContext): ITableStyle? {

        // Unknown keys return null rather than throwing, so style keys not listed here are not
        // deserialized by this class.
        return when (key) {
            "table_bg_color" -> context.deserialize<ITableStyle>(json, TableBgColorStyle::class.java)
            "table_separator_size" -> context.deserialize<ITableStyle>(json, TableSeparatorSizeStyle::class.java)
            "table_separator_color" -> context.deserialize<ITableStyle>(json, TableSeparatorColorStyle::class.java)
            "table_row_bg_color" -> context.deserialize<ITableStyle>(json, TableRowBgColorStyle::class.java)
            "table_title_color" -> context.deserialize<ITableStyle>(json, TableTitleColor::class.java)
            "table_tile_bg_color" -> context.deserialize<ITableStyle>(json, TableTileColor::class.java)
            "table_tile_border" -> context.deserialize<ITableStyle>(json, TableTileBorder::class.java)
            "table_tile_border_color" -> context.deserialize<ITableStyle>(json, TableTileBorderColor::class.java)
            "content_flexible" -> context.deserialize<ITableStyle>(json, FlexibleContentStyle::class.java)
            "table_tile_no_shadow" -> context.deserialize<ITableStyle>(json, TableTileNoShadow::class.java)
            else -> null
        }

    }

    override
            fun serialize(style: ITableStyle, context: JsonSerializationContext): JsonElement? {

        // Matching compares exact classes, so a subclass of any listed style is not matched and
        // gets no key.
        val className: String?
        className = when (style::class.java) {
            TableBgColorStyle::class.java -> "table_bg_color"
            TableSeparatorColorStyle::class.java -> "table_separator_color"
            TableSeparatorSizeStyle::class.java -> "table_separator_size"
            TableTitleColor::class.java -> "table_title_color"
            TableTileBorderColor::class.java -> "table_tile_border_color"
            // TableTileColor is the tile background style that "table_tile_bg_color" reads.
            TableTileColor::class.java -> "table_tile_bg_color"
            TableTileNoShadow::class.java -> "table_tile_no_shadow"
            FlexibleContentStyle::class.java -> "content_flexible"
            TableRowBgColorStyle::class.java -> "table_row_bg_color"
            TableTileBorder::class.java -> "table_tile_border"
            else -> null
        }

        // Styles without a key produce null instead of an untagged JSON object.
        if (className == null) return null

        // Serializing with the runtime class rather than ITableStyle lets Gson write the concrete
        // style's own fields.
        val json = context.serialize(style, style::class.java)

        // The style must serialize to a JSON object, since asJsonObject throws
        // IllegalStateException for any other element.
        json.asJsonObject.addProperty("style", className)

        return json
    }

}
