/*
 * Keeps user records in a lock-guarded in-memory map and sends writes to a user DAO through the
 * base class's database job queue. Callers choose the target with DataSourceUpsertMode. In
 * MEMORY_AND_DB mode the memory cache is written first, and only the database result is returned.
 * The cache stores a clone of each User, so later edits to the caller's object don't reach it,
 * while the returned lists hold the caller's own objects. Upserts add users that are missing from
 * the cache, but updates only replace users already cached.
 */
package com.sendbird.android.internal.caching

import com.sendbird.android.internal.caching.db.UserDao
import com.sendbird.android.internal.log.Logger
import com.sendbird.android.internal.main.SendbirdContext
import com.sendbird.android.user.User
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

internal class UserDataSourceImpl(
    override val context: SendbirdContext,
    override val db: DB
) : BaseDataSource<UserDao>(context, db), UserDataSource {

    override val dao: UserDao?
        get() = db.userDao

    /**
     * Held for a whole batch, so the per-user read, compare and write in one batch can't
     * interleave with another batch or a clear, even though the map itself is concurrent.
     */
    private val userCacheLock = ReentrantLock()
    /**
     * Keyed by userId; each value holds a cloned User plus the updatedAt used to decide whether a
     * later write wins.
     */
    private val userCache: ConcurrentHashMap<String, UserCacheParams> = ConcurrentHashMap()

    override fun upsertUsers(userCacheParamsList: List<UserCacheParams>, userUpsertType: DataSourceUpsertMode): List<User> {
        Logger.dev(">> UserDataSource::upsertUsers(), userUpsertType: $userUpsertType")
        return when (userUpsertType) {
            DataSourceUpsertMode.MEMORY -> upsertUsersToMemCache(userCacheParamsList)
            DataSourceUpsertMode.DB -> upsertUsersToDb(userCacheParamsList)
            // The memory result is thrown away here; the caller gets only what the database write
            // returned.
            DataSourceUpsertMode.MEMORY_AND_DB -> {
                upsertUsersToMemCache(userCacheParamsList)
                upsertUsersToDb(userCacheParamsList)
            }
        }
    }

    override fun updateUsers(userCacheParamsList: List<UserCacheParams>, userUpsertType: DataSourceUpsertMode): List<User> {
        Logger.d(">> UserDataSource::updateUsers(), userUpsertType: $userUpsertType")
        return when (userUpsertType) {
            DataSourceUpsertMode.MEMORY -> updateUsersToMemCache(userCacheParamsList)
            DataSourceUpsertMode.DB -> updateUsersToDb(userCacheParamsList)
            DataSourceUpsertMode.MEMORY_AND_DB -> {
                updateUsersToMemCache(userCacheParamsList)
                updateUsersToDb(userCacheParamsList)
            }
        }
    }

    private fun upsertUsersToDb(users: List<UserCacheParams>): List<User> {
        Logger.dev(">> UserDataSource::upsertUsersToDb()")
        // emptyList() is the fallback result handed to addDBJob; on success the DAO's upsertAll
        // returns the users it stored.
        return addDBJob(emptyList()) {
            it.upsertAll(users)
        }
    }

    private fun updateUsersToDb(users: List<UserCacheParams>): List<User> {
        Logger.dev(">> UserDataSource::updateUsersToDb()")
        return addDBJob(emptyList()) {
            it.updateAll(users)
        }
    }

    private fun upsertUsersToMemCache(userCacheParamsList: List<UserCacheParams>): List<User> {
        Logger.dev(">> UserDataSource::upsertUserToMemCache()")
        return userCacheLock.withLock {
            ArrayList<User>().apply {
                for (userCacheParams in userCacheParamsList) {
                    val existingUserCacheParams = userCache[userCacheParams.user.userId]
                    if (existingUserCacheParams == null) {
                        userCache[userCacheParams.user.userId] = userCacheParams.copy(user = userCacheParams.user.clone())
                        add(userCacheParams.user)
                    } else if (existingUserCacheParams.updatedAt < userCacheParams.updatedAt && existingUserCacheParams.user._dbHash != userCacheParams.user._dbHash) {
                        userCache[userCacheParams.user.userId] = userCacheParams.copy(user = userCacheParams.user.clone())
                        add(userCacheParams.user)
                    }
                }
            }
        }
    }

    private fun updateUsersToMemCache(userCacheParamsList: List<UserCacheParams>): List<User> {
        Logger.dev(">> UserDataSource::updateUsersToMemCache()")
        return userCacheLock.withLock {
            ArrayList<User>().apply {
                for (userCacheParams in userCacheParamsList) {
                    val existingUserCacheParams = userCache[userCacheParams.user.userId]
                    // Unlike upsert, a user missing from the cache is ignored, so updates never
                    // grow the cache.
                    if (existingUserCacheParams != null && existingUserCacheParams.updatedAt < userCacheParams.updatedAt && existingUserCacheParams.user._dbHash != userCacheParams.user._dbHash) {
                        userCache[userCacheParams.user.userId] = userCacheParams.copy(user = userCacheParams.user.clone())
                        add(userCacheParams.user)
                    }
                }
            }
        }
    }

    override fun deleteUsersFromMemCache(userIds: List<String>): List<User> {
        Logger.dev(">> UserDataSource::deleteUsersFromMemCache()")
        return userCacheLock.withLock {
            ArrayList<User>().apply {
                for (userId in userIds) {
                    // Unknown IDs are skipped, so the result lists only users that were actually
                    // removed.
                    userCache.remove(userId)?.let {
                        add(it.user)
                    }
                }
            }
        }
    }

    override fun getUserFromMemCache(userId: String): User? {
        Logger.dev(">> UserDataSource::getUserFromMemCache()")
        return userCacheLock.withLock {
            // Returns the cached clone itself, so the caller shares that instance with the cache.
            userCache[userId]?.user
        }
    }

    override fun clearDb(): Boolean {
        Logger.dev(">> UserDataSource::clearDb()")
        // The forced job is asked to wait until it completes, and the block returns true after the
        // DAO clears.
        return addDBJobForced(true, waitTillCompletion = true) {
            it.clear()
            true
        }
    }

    override fun clearMemoryCache() {
        Logger.dev(">> UserDataSource::clearMemoryCache()")
        userCacheLock.withLock {
            userCache.clear()
        }
    }
}
