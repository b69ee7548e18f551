/*
 * Declares an ActionButtonStyle that has no members of its own.
 */
package co.galtefen.alsma.data.model.form.style.action.button

class ActionButtonDotStyle : ActionButtonStyle
