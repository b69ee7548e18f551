/*
 * Inherits everything from ContainerMarginStyle, adds nothing, and stays open for subclasses.
 */
package co.galtefen.alsma.data.model.form.style

open class GroupItemMarginStyle : ContainerMarginStyle()
