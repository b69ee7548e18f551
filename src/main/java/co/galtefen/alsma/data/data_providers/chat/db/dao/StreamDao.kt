/*
 * Room access to chat streams, each loaded with its users through ChatStreamAndUserJunction. Most
 * readers are paged variants of one query. They filter on groupId or a null groupId, on a LIKE
 * pattern against networkId and on notAuth. They then order by orderDate, newest first, with limit
 * and offset. In most variants a null networkIdPattern turns the network filter off. Inserts
 * replace on key conflict. Junction rows are written and cleared apart from the streams.
 */
package co.galtefen.alsma.data.data_providers.chat.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import co.galtefen.alsma.data.data_providers.chat.db.ChatStreamAndUserJunction
import co.galtefen.alsma.data.data_providers.chat.db.ChatStreamAndUsers
import co.galtefen.alsma.data.models.chat.ChatStream

@Dao
interface StreamDao {

    @Transaction
    @Query("SELECT * FROM ChatStream")
    suspend fun getAllStreams(): List<ChatStreamAndUsers>

    @Transaction
    @Query("SELECT * FROM ChatStream WHERE id = :id LIMIT 1")
    suspend fun getStreamById(id: Long): ChatStreamAndUsers?

    /** for group with network and notAuth filters */
    @Transaction
    @Query("""
        SELECT * FROM ChatStream
        WHERE groupId = :groupId AND 
        (:networkIdPattern IS NULL OR networkId LIKE :networkIdPattern) AND 
        (:notAuth IS NULL OR notAuth = :notAuth)
        ORDER BY orderDate DESC
        LIMIT :limit OFFSET :offset
    """)
    /**
     * notAuth is a non-null Int, so the ":notAuth IS NULL" branch never applies and rows must
     * equal the given value. For example, groupId 7, pattern "%abc%", notAuth 1, limit 20 and
     * offset 40 return rows 41 to 60 of group 7 that have notAuth 1 and a networkId containing
     * abc.
     */
    suspend fun getStreamsPaginated(
        groupId: Long,
        networkIdPattern: String?,
        notAuth: Int,
        limit: Int,
        offset: Int
    ): List<ChatStreamAndUsers>

    /** for group with network filter only */
    @Transaction
    @Query("""
        SELECT * FROM ChatStream
        WHERE groupId = :groupId AND 
        (:networkIdPattern IS NULL OR networkId LIKE :networkIdPattern)
        ORDER BY orderDate DESC
        LIMIT :limit OFFSET :offset
    """)
    /**
     * Same filter without notAuth. A null pattern lists every stream of the group.
     */
    suspend fun getStreamsPaginated(
        groupId: Long,
        networkIdPattern: String?,
        limit: Int,
        offset: Int
    ): List<ChatStreamAndUsers>

    /** for group null only */
    @Transaction
    @Query("""
        SELECT * FROM ChatStream
        WHERE groupId IS NULL AND 
        (:networkIdPattern IS NULL OR networkId LIKE :networkIdPattern)
        ORDER BY orderDate DESC
        LIMIT :limit OFFSET :offset
    """)
    /**
     * Selects only streams without a group. "groupId = NULL" would match nothing, so the query
     * tests IS NULL.
     */
    suspend fun getStreamsForNetworkPaginated(
        networkIdPattern: String?,
        limit: Int,
        offset: Int
    ): List<ChatStreamAndUsers>

    /**
     * A junction row whose key already exists is replaced, not duplicated.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertJunctions(junctions: List<ChatStreamAndUserJunction>)

    /**
     * Removes every stream-user link for all streams. The ChatStream rows stay.
     */
    @Query("DELETE FROM ChatStreamAndUserJunction")
    suspend fun clearJunctions()

    /**
     * Only streams flagged both private and default whose junction rows include the user are
     * deleted. This statement changes no table other than ChatStream.
     */
    @Query("""
        DELETE FROM ChatStream
        WHERE isPrivate = 1 AND isDefault = 1 AND
        id IN (SELECT streamId FROM ChatStreamAndUserJunction WHERE userId = :userId)
    """)
    suspend fun removePrivateDefaultStreamWithUser(userId: String)

    /**
     * Unfiltered page over every stream, newest orderDate first.
     */
    @Transaction
    @Query(" SELECT * FROM ChatStream ORDER BY orderDate DESC LIMIT :limit OFFSET :offset")
    suspend fun getStreamsPaginated(
        limit: Int,
        offset: Int
    ): List<ChatStreamAndUsers>

    /** for no network filter */
    @Transaction
    @Query("""
        SELECT * FROM ChatStream
        WHERE (:notAuth IS NULL OR notAuth = :notAuth)
        ORDER BY orderDate DESC
        LIMIT :limit OFFSET :offset
    """)
    /**
     * Filters on notAuth only, across all groups and networks.
     */
    suspend fun getStreamsPaginated(
        notAuth: Int,
        limit: Int,
        offset: Int
    ): List<ChatStreamAndUsers>

    /** for group without network filter */
    @Transaction
    @Query("""
        SELECT * FROM ChatStream
        WHERE groupId = :groupId AND (:notAuth IS NULL OR notAuth = :notAuth)
        ORDER BY orderDate DESC
        LIMIT :limit OFFSET :offset
    """)
    /**
     * Filters on group and notAuth, with no network filter.
     */
    suspend fun getStreamsPaginated(
        groupId: Long,
        notAuth: Int,
        limit: Int,
        offset: Int
    ): List<ChatStreamAndUsers>

    /**
     * Writes only ChatStream rows. The user links must go through insertJunctions.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveStreams(streams: List<ChatStream>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveStream(stream: ChatStream)

    @Delete
    suspend fun deleteStreams(stream: List<ChatStream>)

    @Query("Delete from ChatStream where id = :id")
    suspend fun deleteStreamById(id: String)

    @Transaction
    @Query(""" 
        SELECT * FROM ChatStream 
        WHERE networkId LIKE :networkIdPattern AND 
        (:notAuth IS NULL OR notAuth = :notAuth)
        ORDER BY orderDate DESC
        LIMIT :limit OFFSET :offset
    """)
    /**
     * Unlike the other variants, this one has no IS NULL guard. "networkId LIKE NULL" is never
     * true, so a null pattern returns an empty list.
     */
    suspend fun getStreamsPaginatedByNetworkIdAndNotAuth(
        networkIdPattern: String?,
        notAuth: Int,
        limit: Int,
        offset: Int
    ): List<ChatStreamAndUsers>

    /**
     * Deletes every stream. The junction table is left for clearJunctions.
     */
    @Query("Delete from ChatStream")
    suspend fun deleteAllStreams()


}
