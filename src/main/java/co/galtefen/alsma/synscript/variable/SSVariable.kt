/*
 * Defines a named, mutable variable holding a value of type V.
 */
package co.galtefen.alsma.synscript.variable

interface SSVariable<V> {

     var value: V

    val name: String

}
