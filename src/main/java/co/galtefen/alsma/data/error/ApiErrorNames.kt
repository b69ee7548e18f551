/*
 * Groups three string constants that name particular API error identifiers.
 */
package co.galtefen.alsma.data.error

object ApiErrorNames {

    const val INSTANCE_NOT_FOUND: String = "instance_is_not_found"
    const val PWD_SHOULD_BE_CHANGED: String = "pwd_should_be_changed"
    const val WELCOME_VIEW_IS_NEEDED: String = "welcome_view_is_needed"
}
