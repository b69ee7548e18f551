/*
 * Room access to cached users: lookups by one id or a list of ids, the least recently updated
 * user, REPLACE saves, and deletes by id or for all users.
 */
package co.galtefen.alsma.data.data_providers.chat.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import co.galtefen.alsma.data.models.User

@Dao
interface UserDao {
    @Query("select * from User where id = :id")
    suspend fun getUserById(id: Long): User?
    @Query("select * from User where id in (:ids)")
    suspend fun getUsersById(ids: List<String>): List<User>
    @Query("select * from User")
    suspend fun getAllUsers(): List<User>
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveUser(user: User)
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveUsers(users: List<User>)
    /**
     * Ascending sort on time_stamp_last_update, so the one row returned is the one updated longest
     * ago. SQLite sorts NULLs first. Returns null when the table is empty.
     */
    @Query("select * from User order by time_stamp_last_update limit 1")
    suspend fun getOldestUser(): User?
    @Query("DELETE FROM User WHERE id = :userId")
    suspend fun deleteUser(userId: Long)
    @Query("DELETE FROM User")
    suspend fun deleteUsers()
}
