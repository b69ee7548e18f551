/*
 * Distinct type for color-sample borders; parsing and support checks come unchanged from
 * ContentBorderStyle.
 */
package co.galtefen.alsma.data.model.form.style.general

class ColorSampleBorderStyle(colBorder: String) : ContentBorderStyle(colBorder)
