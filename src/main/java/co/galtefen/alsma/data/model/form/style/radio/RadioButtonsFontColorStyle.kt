package co.galtefen.alsma.data.model.form.style.radio

import co.galtefen.alsma.data.model.form.style.text.TextColorStyle

//#F7EDDD
class RadioButtonsFontColorStyle : TextColorStyle(), RadioButtonStyle
