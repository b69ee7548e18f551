package co.galtefen.alsma.data.model.form.style.title.ornament

import co.galtefen.alsma.data.model.form.style.title.ITitleStyle

/**
 * The kind of ornament drawn beside a title; without it no ornament is drawn.
 */
class TitleOrnamentDecorationType(val value: String) : ITitleStyle, IOrnamentStyle
