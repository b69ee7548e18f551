/*
 * Marker filter style with no data; only its type distinguishes it.
 */
package co.galtefen.alsma.data.model.form.style.filter

class AppendToDtStyle : FilterStyle
