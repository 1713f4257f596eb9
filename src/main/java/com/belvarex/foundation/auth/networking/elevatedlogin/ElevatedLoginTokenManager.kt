/*
 * Contract for reading, expiry-checking and storing an elevated-login access token.
 */
package com.belvarex.foundation.auth.networking.elevatedlogin

interface ElevatedLoginTokenManager {
    fun getAccessToken(): String
    fun didTokenExpire(): Boolean
    fun store(token: ElevatedLoginResponse)
}
