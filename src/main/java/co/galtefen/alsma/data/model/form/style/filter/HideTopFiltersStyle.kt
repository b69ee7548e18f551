/*
 * Stateless marker implementing IStyle, not FilterStyle; carries no data.
 */
package co.galtefen.alsma.data.model.form.style.filter

import co.galtefen.alsma.data.model.form.style.IStyle

class HideTopFiltersStyle : IStyle
