package co.galtefen.alsma.data.model.form.style.dropdown

import co.galtefen.alsma.data.model.form.style.DrawableFormingStyle
import co.galtefen.alsma.data.model.form.style.general.BorderDecoration

/**
 * The border of a drop-down list, built from a border description string; it forms the list
 * background drawable.
 */
class DropDownBgBorderStyle(value: String) : BorderDecoration(value), IDropDownStyle, DrawableFormingStyle
