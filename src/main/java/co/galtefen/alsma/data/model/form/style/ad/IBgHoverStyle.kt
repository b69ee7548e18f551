/*
 * Interface extending IStyle with no members, implemented by BgBorderHover.
 */
package co.galtefen.alsma.data.model.form.style.ad

import co.galtefen.alsma.data.model.form.style.IStyle

interface IBgHoverStyle : IStyle
