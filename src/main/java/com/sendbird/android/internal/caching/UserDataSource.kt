/*
 * Declares user cache operations: upserting or updating users with timestamps under an upsert
 * mode, where upsert defaults to memory and database. It also covers clearing the database or the
 * memory cache and reading or deleting users held in memory.
 */
package com.sendbird.android.internal.caching

import com.sendbird.android.user.User

internal interface UserDataSource {
    fun upsertUsers(userCacheParamsList: List<UserCacheParams>, userUpsertType: DataSourceUpsertMode = DataSourceUpsertMode.MEMORY_AND_DB): List<User>

    fun updateUsers(userCacheParamsList: List<UserCacheParams>, userUpsertType: DataSourceUpsertMode): List<User>

    fun clearDb(): Boolean

    fun clearMemoryCache()

    fun getUserFromMemCache(userId: String): User?

    fun deleteUsersFromMemCache(userIds: List<String>): List<User>
}
