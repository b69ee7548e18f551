/*
 * Style whose string value can be read from outside but set only inside the class.
 */
package co.galtefen.alsma.data.model.form.style

class ShowIfValue : IStyle {

    var value: String? = null
        private set

}
