/*
 * Keeps the cookie as one string under a fixed key in the injected SharedPreferences. Reading a
 * key that was never set or has been removed yields an empty string, never null.
 */
package com.belvarex.foundation.auth.cookies.data

import android.content.SharedPreferences
import androidx.core.content.edit

private const val PROFILE_KEY_COOKIE = "profile"

class ProfileCookiesRepository(private val cookiesCache: SharedPreferences) : CookiesRepository {

    override fun getCookie(): String = cookiesCache.getString(PROFILE_KEY_COOKIE, "").orEmpty()

    override fun storeCookie(cookie: String) {
        cookiesCache.edit {
            putString(PROFILE_KEY_COOKIE, cookie)
        }
    }

    override fun clearCookie() {
        cookiesCache.edit {
            remove(PROFILE_KEY_COOKIE)
        }
    }
}
