// Stand-in for the Sendbird Chat SDK (com.sendbird.sdk:sendbird-chat, not served), written from its caller
// SessionKeyPrefs: the stored session key encrypted with AES-256 (GCM, a fresh IV ahead of the text, Base64),
// under a key made from the user's seed (SHA-256). The version names the stored entry; both use this scheme here.
package com.sendbird.android.auth.network

import android.util.Base64
import java.security.MessageDigest
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

internal object AES256Chiper {
    private const val IV_SIZE = 12

    private fun cipher(mode: Int, seed: String, iv: ByteArray): Cipher =
        Cipher.getInstance("AES/GCM/NoPadding").apply {
            val key = MessageDigest.getInstance("SHA-256").digest(seed.toByteArray(Charsets.UTF_8))
            init(mode, SecretKeySpec(key, "AES"), GCMParameterSpec(128, iv))
        }

    @Suppress("UNUSED_PARAMETER")
    fun encrypt(seed: String, plainText: String, version: Int): String {
        val iv = ByteArray(IV_SIZE).also { SecureRandom().nextBytes(it) }
        val sealed = cipher(Cipher.ENCRYPT_MODE, seed, iv).doFinal(plainText.toByteArray(Charsets.UTF_8))
        return Base64.encodeToString(iv + sealed, Base64.NO_WRAP)
    }

    /** Throws when the text was sealed under another seed or was changed. */
    @Suppress("UNUSED_PARAMETER")
    fun decrypt(seed: String, encrypted: String, version: Int): String {
        val bytes = Base64.decode(encrypted, Base64.NO_WRAP)
        val iv = bytes.copyOfRange(0, IV_SIZE)
        return String(cipher(Cipher.DECRYPT_MODE, seed, iv).doFinal(bytes, IV_SIZE, bytes.size - IV_SIZE), Charsets.UTF_8)
    }
}
