/*
 * Stateless marker that implements IStyle directly rather than FilterStyle.
 */
package co.galtefen.alsma.data.model.form.style.filter

import co.galtefen.alsma.data.model.form.style.IStyle

class DefaultFiltersCompactLayoutStyle : IStyle
