/*
 * Marker type that groups the styles applied to the search button.
 */
package co.galtefen.alsma.data.model.form.style.search

import co.galtefen.alsma.data.model.form.style.IStyle

interface ISearchButtonStyle : IStyle
