/*
 * A plain separator marker with no value or behaviour of its own.
 */
package co.galtefen.alsma.data.model.form.style.menu

class MainMenuItemSeparatorStyle : IMainMenuItemSeparatorStyle
