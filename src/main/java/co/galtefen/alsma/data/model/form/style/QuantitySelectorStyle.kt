/*
 * Holds a nullable Float value that is public to read but private to set.
 */
package co.galtefen.alsma.data.model.form.style

class QuantitySelectorStyle : IStyle {
    var value: Float? = null
        private set
}
