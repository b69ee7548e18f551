package co.galtefen.alsma.data.model.form.style.general

/**
 * Requests made from the item carry no context.
 */
class WithoutContext : IGeneralStyle
