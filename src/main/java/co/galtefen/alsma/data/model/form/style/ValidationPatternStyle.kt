package co.galtefen.alsma.data.model.form.style

class ValidationPatternStyle: IStyle {

}
