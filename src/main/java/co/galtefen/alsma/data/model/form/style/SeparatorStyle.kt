/*
 * Style interface whose implementations expose a typed value through getStyleValue.
 */
package co.galtefen.alsma.data.model.form.style

interface SeparatorStyle<T>: IStyle{

    fun getStyleValue(): T

}
