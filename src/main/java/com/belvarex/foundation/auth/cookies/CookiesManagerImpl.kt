/*
 * Passes each cookie call straight through to the injected CookiesRepository and adds no caching
 * or checks of its own.
 */
package com.belvarex.foundation.auth.cookies

import com.belvarex.foundation.auth.cookies.data.CookiesRepository

class CookiesManagerImpl(private val cookieRepo: CookiesRepository) : CookiesManager {

    override fun getCookie() = cookieRepo.getCookie()

    override fun clearCookie() {
        cookieRepo.clearCookie()
    }

    override fun storeCookie(cookie: String) {
        cookieRepo.storeCookie(cookie)
    }
}
