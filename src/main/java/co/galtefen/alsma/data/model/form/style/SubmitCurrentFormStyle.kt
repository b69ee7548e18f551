package co.galtefen.alsma.data.model.form.style

/**
 * Данный стиль указывает, что при неоходимо сабмитить текущую форму(без добавления following forms)
 * @see co.galtefen.alsma.data.model.Form
 */
class SubmitCurrentFormStyle: IStyle {
}
