package co.galtefen.alsma.synscript.variable

/**
 * A script variable that simply holds its name and current value.
 */
class DefaultSSVariable<V>(override val name: String, override var value: V) : SSVariable<V>
