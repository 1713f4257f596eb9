/*
 * Storage contract behind CookiesManagerImpl: one cookie string to store, read or clear.
 */
package com.belvarex.foundation.auth.cookies.data

interface CookiesRepository {
    fun storeCookie(cookie: String)
    fun getCookie(): String
    fun clearCookie()
}
