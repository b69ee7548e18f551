/*
 * A shared marker type for the radio-button style classes.
 */
package co.galtefen.alsma.data.model.form.style.radio

import co.galtefen.alsma.data.model.form.style.IStyle

interface RadioButtonStyle : IStyle
