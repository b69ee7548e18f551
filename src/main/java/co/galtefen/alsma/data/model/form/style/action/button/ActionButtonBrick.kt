package co.galtefen.alsma.data.model.form.style.action.button

/**
 * Shows the action buttons as bricks.
 */
class ActionButtonBrick : ActionButtonStyle
