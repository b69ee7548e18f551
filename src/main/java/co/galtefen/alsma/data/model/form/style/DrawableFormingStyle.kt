/*
 * Interface grouping styles under IStyle; it declares no members.
 */
package co.galtefen.alsma.data.model.form.style

interface DrawableFormingStyle : IStyle
