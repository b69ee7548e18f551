package co.galtefen.alsma.data.model.form.style

/**
 * A menu item with this style shows its child menu inside the list.
 */
class ChildMenuInListStyle : IStyle
