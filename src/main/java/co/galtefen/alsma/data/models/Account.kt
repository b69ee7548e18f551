/*
 * Profile contract; the id is read as idLong and written through setId, separately from userId.
 */
package co.galtefen.alsma.data.models

interface Account {
    var avaLine: String?
    var userId: Long

    val idLong: Long

    var email: String?

    var name: String?

    fun optName(): String?

    fun getImgUrl(width: Int, height: Int): String?

    var imgFileUrl: String?

    fun setId(id: Long)
}
