package co.galtefen.alsma.data.model.form.style.dropdown

import co.galtefen.alsma.data.model.form.style.IStyle

/**
 * Styles of the drop-down list of a picker.
 */
interface IDropDownStyle : IStyle
