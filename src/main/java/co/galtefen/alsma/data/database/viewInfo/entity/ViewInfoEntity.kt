/*
 * Plain record tying a request hash to an optional network id and a response file path.
 */
package co.galtefen.alsma.data.database.viewInfo.entity

data class ViewInfoEntity(val requestHash: Int,
                          val networkId: String?,
                          val responseFilePath: String)
