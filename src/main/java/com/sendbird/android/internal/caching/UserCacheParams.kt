/*
 * Bundles a user with an update timestamp for the user cache.
 */
package com.sendbird.android.internal.caching

import com.sendbird.android.user.User

internal data class UserCacheParams(val user: User, val updatedAt: Long)
