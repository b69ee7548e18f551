package co.galtefen.alsma.data.model.form.style.title

import co.galtefen.alsma.data.model.form.style.IStyle

/**
 * Styles of a title; TitleStyleDeserializer reads them.
 */
interface ITitleStyle : IStyle
