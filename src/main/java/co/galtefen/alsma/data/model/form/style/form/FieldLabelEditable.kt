/*
 * Stateless form-level marker implementing IStyle; carries no data.
 */
package co.galtefen.alsma.data.model.form.style.form

import co.galtefen.alsma.data.model.form.style.IStyle

class FieldLabelEditable : IStyle
