/*
 * Builds a comma-joined string from the non-empty names in addressData. When the style has both a
 * delimiter and a format, the format is split on the delimiter and each piece adds the name of the
 * first entry whose key occurs in it, in format order. Otherwise every non-empty name is joined in
 * addressData's iteration order.
 */
package co.galtefen.alsma.presentation.view.delegate

import co.galtefen.alsma.data.model.ExploreItemField
import co.galtefen.alsma.data.model.form.style.location.AddressFormatStyle

object ApplyTextFormatDelegate {
    fun updatePartOfAddress(addressData: ExploreItemField, aAddressTextFormat: AddressFormatStyle): String {
        var res = ""
        aAddressTextFormat.delim?.let { delim ->
            aAddressTextFormat.value?.let { format ->
                val patterns = format.split(delim)

                patterns.forEach { pattern ->
                    for ((key, address) in addressData) {
                        // Only the first entry whose key occurs in the piece counts; if its name
                        // is null or empty, that piece adds nothing.
                        if (pattern.indexOf(key) > -1) {
                            address?.name?.let {
                                if (it.isNotEmpty()) {
                                    if (res.isNotEmpty()) {
                                        // The joiner is always a comma, not the style's delimiter,
                                        // so format "city;country" with delim ";" yields
                                        // "name1,name2".
                                        res += ","
                                    }
                                    res += address.name
                                }
                            }
                            break
                        }
                    }
                }
                return res
            }
            // Reached when delim is set but value is null.
            addressData.forEach { entry ->
                entry.value?.name?.let {
                    if (it.isNotEmpty()) {
                        if (res.isNotEmpty()) {
                            res += ","
                        }
                        res += it
                    }
                }
            }
            return res
        }
        // Reached when delim is null, whatever value holds.
        addressData.forEach { entry ->
            entry.value?.name?.let {
                if (it.isNotEmpty()) {
                    if (res.isNotEmpty()) {
                        res += ","
                    }
                    res += it
                }
            }
        }
        return res
    }
}
