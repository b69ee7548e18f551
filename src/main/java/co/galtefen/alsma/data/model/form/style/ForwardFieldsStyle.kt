/*
 * Style class without a body; it carries no value or logic.
 */
package co.galtefen.alsma.data.model.form.style

class ForwardFieldsStyle : IStyle
