package co.galtefen.alsma.data.model.form.style.location

import co.galtefen.alsma.data.model.form.style.IStyle

class AddressFormatStyle : IStyle {
    //Sample of input value: SHORT,{country_code},{post_code},(Search for a place name or address)

    var value: String? = null
        private set

    // Delimiter found in value (',' before ';'), cached once detected
    var delim: String? = null
        get() {
            // The result is cached on first read, so a value found null stays recomputed but a
            // found delimiter never changes afterwards.
            if (field == null) {
                field = when {
                    value == null -> null
                    // A comma wins over a semicolon when both appear.
                    value!!.indexOf(",") > -1 -> ","
                    value!!.indexOf(";") > -1 -> ";"
                    else -> null
                }
            }
            return field
        }
        private set
}
