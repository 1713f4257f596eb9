/*
 * Contract for proving identity either with a password or with a magic-link key sent by email.
 * Both paths return an ElevatedLoginResponse.
 */
package com.belvarex.accountmanagement.manageaccount.accountinfo.elevatedlogin.domain

import com.belvarex.foundation.auth.networking.elevatedlogin.ElevatedLoginResponse
import com.belvarex.foundation.auth.networking.elevatedlogin.MagicLinkResponse

interface ElevatedLoginUseCase {
    suspend fun verifyIdentity(password: String): ElevatedLoginResponse
    suspend fun sendVerificationEmail(): MagicLinkResponse
    suspend fun verifyMagicLinkKey(key: String): ElevatedLoginResponse
}
