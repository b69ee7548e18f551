package co.galtefen.alsma.data.model.oproperty

import co.galtefen.alsma.data.model.SynergyWildCardValue

/**
 *  if there was some 'command' for 'pre-execution' mb something else.
 *  so -- it should implement that logic and [IOPropertyFunction]
 */
abstract class OPropertyFunction : IOPropertyFunction {

    /**
     * getting some info from [SynergyWildCardValue]
     *
     *  [aSWCV] - target swcv (usually - dstInfo or srcInfo from oProperty)
     *  [aKey] - key for 'extracting' from this swcv
     *
     */
    companion object {

        @JvmStatic
        fun getValue( aSWCV : SynergyWildCardValue?, aKey : String ) : String? {

            var value : String? = null

            /* calc */
            aSWCV?.asArray?.run {

                // For an array value only the first element is read; an empty array leaves the
                // result null rather than falling back to the object form.
                if( this.size() > 0 ) {
                    val head = this[ 0 ]
                    val localOProperty = SynergyWildCardValue( head )
                    value = localOProperty.getAsObjectValue( aKey )
                }
            }?:run {
                // Reached only when the value is not an array (or is null); then the key is read
                // from the value as an object.
                aSWCV?.run{
                    value = this.getAsObjectValue( aKey )
                }
            }

            return value
        }

        /**
          containing some constants for name parameters for 'general' function execution results

         */
        object ResultKeys {
            /**
             * Keys for location results in an output map, paired with the lat and lon field data
             * names on OProperty.
             */
            const val SRC_LAT = "src_lat"
            const val SRC_LON = "src_lon"
            const val DST_LAT = "dst_lat"
            const val DST_LON = "dst_lon"
        }

    }
}
