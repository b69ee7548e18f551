/*
 * A marker radio style that holds no value and applies nothing itself.
 */
package co.galtefen.alsma.data.model.form.style.radio

class RadioButtonsBrickStyle : RadioButtonStyle
