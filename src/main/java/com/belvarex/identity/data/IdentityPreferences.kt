/*
 * Stores one flag in the user preferences manager: whether a login timestamp should still be
 * posted. It reads as true until a value is stored.
 */
package com.belvarex.identity.data

import com.belvarex.foundation.auth.manager.UserPreferencesManager

internal class IdentityPreferences(
    private val preferences: UserPreferencesManager
) {
    companion object {
        private const val IDENTITY_SHOULD_POST_LOGIN_TIMESTAMP = "identity_should_post_login_timestamp"
    }

    /**
     * Every get and set goes straight to the manager, with no cached copy kept here.
     */
    var shouldPostLoginTimestamp: Boolean
        get() = preferences.getBoolean(
            IDENTITY_SHOULD_POST_LOGIN_TIMESTAMP,
            true
        )
        set(value) {
            preferences.putBoolean(
                IDENTITY_SHOULD_POST_LOGIN_TIMESTAMP,
                value
            )
        }
}
