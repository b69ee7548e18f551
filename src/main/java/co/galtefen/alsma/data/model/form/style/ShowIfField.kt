/*
 * Style holding a string value that only this class can set.
 */
package co.galtefen.alsma.data.model.form.style

class ShowIfField : IStyle {
    var value: String? = null
        private set
}
