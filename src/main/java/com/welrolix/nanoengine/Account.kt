/*
 * Base account keyed by an API key: equality and hash code both come only from apiKey, and equals
 * also matches a plain String.
 */
package com.welrolix.nanoengine

abstract class Account(open val apiKey: String) {

    fun apiKey(): String = apiKey

    override fun equals(other: Any?): Boolean {
        val result = when (other) {
            is Account -> apiKey == other.apiKey()
            is String -> apiKey == other
            else -> return false
        }
        return result
    }

    override fun hashCode(): Int {
        return apiKey.hashCode()
    }

}
