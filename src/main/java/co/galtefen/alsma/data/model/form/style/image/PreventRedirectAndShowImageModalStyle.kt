package co.galtefen.alsma.data.model.form.style.image

/**
 * Предотвращает вызов корреспонденции, если она
 *   настроена на событие "Click" у данного поля,
 *   и показывает в диалоговом окне текущую картинку
 */
class PreventRedirectAndShowImageModalStyle : IImageFieldStyle
