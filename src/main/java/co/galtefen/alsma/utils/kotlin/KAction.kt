/*
 * A single-method interface, so Kotlin lambdas convert to it directly.
 */
package co.galtefen.alsma.utils.kotlin

/**
 * An action on a value, callable from Java (invoke) as well as from Kotlin.
 */
fun interface KAction<T> {
    operator fun invoke(value: T)
}
