package co.galtefen.alsma.data.model.form.style.radio

import co.galtefen.alsma.data.model.form.style.text.FontSize

//16px
class RadioButtonsFontSizeStyle : FontSize(), RadioButtonStyle
