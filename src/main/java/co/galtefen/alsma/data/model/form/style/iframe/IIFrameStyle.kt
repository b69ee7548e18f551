package co.galtefen.alsma.data.model.form.style.iframe

import co.galtefen.alsma.data.model.form.style.IStyle

/**
 * Стиль атрибутов, связанных с настройкой показа View с тэгом IFRAME, со свойством src внутри
 */
interface IIFrameStyle : IStyle
