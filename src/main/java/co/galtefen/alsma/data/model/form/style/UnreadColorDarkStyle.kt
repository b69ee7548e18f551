/*
 * Dark variant that reuses UnreadColorStyle's colour parsing unchanged.
 */
package co.galtefen.alsma.data.model.form.style

class UnreadColorDarkStyle(rawValue: String?) : UnreadColorStyle(rawValue) {

}
