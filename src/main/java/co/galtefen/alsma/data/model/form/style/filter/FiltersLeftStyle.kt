/*
 * Filter style holding one private nullable string with no accessors.
 */
package co.galtefen.alsma.data.model.form.style.filter

class FiltersLeftStyle : FilterStyle {
    private var value: String? = null
}
