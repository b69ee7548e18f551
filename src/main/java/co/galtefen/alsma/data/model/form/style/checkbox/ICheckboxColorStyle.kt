package co.galtefen.alsma.data.model.form.style.checkbox

import co.galtefen.alsma.data.model.form.style.inversion.StyleApplyHelper

/**
 * A colour of a checkbox, applied to a [CheckboxStyleable].
 */
interface ICheckboxColorStyle : ICheckboxStyle, StyleApplyHelper<CheckboxStyleable>
