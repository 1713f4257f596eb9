/*
 * Declares the user DAO that UserDataSourceImpl uses for batch upserts and updates, each returning
 * users.
 */
package com.sendbird.android.internal.caching.db

import com.sendbird.android.internal.caching.UserCacheParams
import com.sendbird.android.user.User

internal interface UserDao : BaseDao {
    fun upsertAll(userCacheParamsList: List<UserCacheParams>): List<User>

    fun updateAll(userCacheParamsList: List<UserCacheParams>): List<User>
}
