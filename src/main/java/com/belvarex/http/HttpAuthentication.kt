/*
 * Formats the value as the scheme, one space, then the credentials.
 */
package com.belvarex.http

sealed class HttpAuthentication private constructor(private val scheme: String, private val credentials: String) {

    override fun toString(): String {
        return "$scheme $credentials"
    }

    class Bearer(token: String) : HttpAuthentication("Bearer", token)
}
