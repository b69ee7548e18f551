/*
 * Stateless marker implementing IGeneralStyle.
 */
package co.galtefen.alsma.data.model.form.style.general

class ClickableStyle : IGeneralStyle
