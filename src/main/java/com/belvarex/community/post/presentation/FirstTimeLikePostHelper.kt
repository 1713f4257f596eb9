/*
 * Reads and writes a single boolean flag under one fixed key through UserPreferencesManager.
 */
package com.belvarex.community.post.presentation

import com.belvarex.foundation.auth.manager.UserPreferencesManager

class FirstTimeLikePostHelper(
    private val userPreferencesManager: UserPreferencesManager,
) {

    /**
     * Returns true until a value has been stored under the key.
     */
    fun isFirstTimeLikePost(): Boolean =
        userPreferencesManager.getBoolean(
            "prefs.firsttime.likepost",
            true,
        )

    fun setFirstTimeLikePost(isFirstTimeLikePost: Boolean) {
        userPreferencesManager.putBoolean(
            "prefs.firsttime.likepost",
            isFirstTimeLikePost,
        )
    }
}
