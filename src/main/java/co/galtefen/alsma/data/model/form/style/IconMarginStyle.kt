/*
 * MarginStyle subclass that adds no members of its own.
 */
package co.galtefen.alsma.data.model.form.style

class IconMarginStyle : MarginStyle()
