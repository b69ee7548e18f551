/*
 * Wraps a single form field model in a delegate and exposes it as a read-only property.
 */
package co.galtefen.alsma.presentation.controllers.delegate.field

import co.galtefen.alsma.data.model.form.field.IFormFieldModel
import co.galtefen.alsma.presentation.controllers.delegate.BaseDelegate

class FieldGetterDelegate(
    val field: IFormFieldModel
) : BaseDelegate()
