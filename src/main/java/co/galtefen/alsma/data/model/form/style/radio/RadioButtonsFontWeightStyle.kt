package co.galtefen.alsma.data.model.form.style.radio

import co.galtefen.alsma.data.model.form.style.ad.FontWeight

//bold
class RadioButtonsFontWeightStyle : FontWeight(), RadioButtonStyle
