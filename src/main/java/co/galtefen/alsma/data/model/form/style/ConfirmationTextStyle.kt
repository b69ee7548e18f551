package co.galtefen.alsma.data.model.form.style

/**
 * Holds a serialized string value that only this class can set.
 */
class ConfirmationTextStyle : IStyle {

    @SerializedValue
    var value: String? = null
        private set
}
