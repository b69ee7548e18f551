package co.galtefen.alsma.data.model.form.style.action.button

/**
 * An action button shows only its dot, without a title.
 */
class ActionButtonOnlyDotStyle : ActionButtonStyle
