package com.sendbird.android.internal.di

/**
 * This provider returns an encryption/decryption key for encrypting and decrypting the database.
 */
fun interface EKeyProvider {
    fun getEKey(): String
}
