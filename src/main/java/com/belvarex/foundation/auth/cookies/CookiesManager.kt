/*
 * Contract for saving, reading and clearing one stored cookie string.
 */
package com.belvarex.foundation.auth.cookies

interface CookiesManager {
    fun storeCookie(cookie: String)
    fun getCookie(): String
    fun clearCookie()
}
