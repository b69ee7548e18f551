package co.galtefen.alsma.data.model.form.style

/** Стиль отключения отображения заголовка формы
 */
class NoFormTitleStyle : IStyle
