package co.galtefen.alsma.data.model.form.style.action.button

import co.galtefen.alsma.data.model.form.style.IStyle

/**
 * Styles of the action buttons of a form.
 */
interface ActionButtonStyle : IStyle
