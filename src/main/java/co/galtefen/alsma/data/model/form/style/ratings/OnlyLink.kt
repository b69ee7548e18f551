package co.galtefen.alsma.data.model.form.style.ratings

import co.galtefen.alsma.data.model.form.style.IStyle

/**
 * A ratings field shows only its link, without the stars.
 */
class OnlyLink : IStyle
