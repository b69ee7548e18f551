/*
 * Flag style that says whether the search button should appear.
 */
package co.galtefen.alsma.data.model.form.style.search

class SearchButtonStyle : ISearchButtonStyle {

    private var value : String? = null

    /**
     * True only when value is exactly "1"; null or any other text gives false.
     */
    fun needShow() = value != null && value.equals("1")
}
