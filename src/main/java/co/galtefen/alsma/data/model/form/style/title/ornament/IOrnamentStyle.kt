package co.galtefen.alsma.data.model.form.style.title.ornament

import co.galtefen.alsma.data.model.form.style.IStyle

/**
 * Styles of the ornament drawn beside a title.
 */
interface IOrnamentStyle : IStyle
