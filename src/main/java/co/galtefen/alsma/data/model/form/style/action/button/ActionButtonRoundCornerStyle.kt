package co.galtefen.alsma.data.model.form.style.action.button

/**
 * Action buttons get round corners.
 */
class ActionButtonRoundCornerStyle : ActionButtonStyle
