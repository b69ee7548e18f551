package co.galtefen.alsma.data.model.oproperty

/**
 * if there was some 'command' for 'pre-execution' mb something else.
 * so -- it should implement that logic and [this interface].
 */
interface IOPropertyFunction {
    /**
     * Returns true only when the function wrote its results into the map; false means leave the
     * map unused.
     */
    fun executeFun( aUpdatingValuesMap: HashMap<String, String>? ) : Boolean
}
