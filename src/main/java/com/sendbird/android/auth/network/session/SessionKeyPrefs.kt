/*
 * Keeps a session key encrypted in private SharedPreferences, using a seed that is the Base64 of
 * the user id's UTF-8 bytes. Saving writes the seed first, then the ciphertext under the v2 entry,
 * which removes the v1 entry, or under the v1 entry when version is 1. Reading checks the stored
 * seed against the given user id, picks the newest saved entry, decrypts it and parses it into a
 * SessionKeyInfo.
 */
package com.sendbird.android.auth.network.session

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64

import com.google.gson.JsonObject
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.sendbird.android.auth.GsonHolder
import com.sendbird.android.auth.constant.Service
import com.sendbird.android.auth.log.Logger
import com.sendbird.android.auth.network.AES256Chiper

import kotlin.text.Charsets

internal class SessionKeyPrefs(context: Context) {
    private val preferences: SharedPreferences by lazy {
        context.getSharedPreferences("com.sendbird.android.auth.session_key_prefs", Context.MODE_PRIVATE)
    }

    fun clearAll() {
        preferences.edit().clear().apply()
    }

    fun saveSessionKey(key: String, sessionKeyInfo: SessionKeyInfo, version: Int = 2) {
        try {
            // The seed is written before encryption, so if encryption throws, the seed stays
            // updated while the old ciphertext remains.
            val seed = generateSeedAndSave(key)
            val sessionKeyEncrypt = AES256Chiper.encrypt(seed, sessionKeyInfo.toJson().toString(), version)
            preferences.edit().also {
                if (version == 1) {
                    it.putString("PREFERENCE_KEY_SESSION_KEY", sessionKeyEncrypt).apply()
                } else {
                    it.putString("PREFERENCE_KEY_SESSION_KEY_V2", sessionKeyEncrypt).remove("PREFERENCE_KEY_SESSION_KEY").apply()
                }
            }
        } catch (e: Exception) {
            Logger.e(e)
        }
    }

    private fun generateSeedAndSave(key: String): String {
        val generateSeed = generateSeed(key)
        preferences.edit().putString("PREFERENCE_KEY_SEED", generateSeed).apply()

        return generateSeed
    }

    private fun generateSeed(key: String): String {
        return Base64.encodeToString(key.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
    }

    fun decryptedSessionKey(key: String): SessionKeyInfo? {
        // No seed or an empty seed means nothing was saved, so null is returned.
        val seed = preferences.getString("PREFERENCE_KEY_SEED", null)?.takeIf { it.isNotEmpty() } ?: return null

        // A seed from another user id wipes every stored entry, not just the key.
        if (generateSeed(key) != seed) {
            clearAll()
            return null
        }

        val (encryptedSessionKey, version) = savedKey() ?: return null

        try {
            val decryptedMessage: String = AES256Chiper.decrypt(seed, encryptedSessionKey, version)

            // Content that is not JSON is treated as a bare session key for all services.
            val jsonObject = try {
                GsonInstrumentation.fromJson(GsonHolder.gson, decryptedMessage, JsonObject::class.java)
            } catch (e: Exception) {
                return SessionKeyInfo(decryptedMessage, listOf(Service.Chat, Service.Feed))
            }

            // Valid JSON that lacks either field gives null.
            return SessionKeyInfo.fromJson(jsonObject)
        } catch (e: Exception) {
            // Decryption or other failures are logged and reported as no stored key.
            Logger.dev(e)
            return null
        }
    }

    fun savedKey(): Pair<String, Int>? {
        // If the v2 entry exists but is empty, this returns null without falling back to the v1
        // entry.
        return if (preferences.contains("PREFERENCE_KEY_SESSION_KEY_V2")) {
            preferences.getString("PREFERENCE_KEY_SESSION_KEY_V2", null)?.takeIf { it.isNotEmpty() }?.let { Pair(it, /*version*/2) }
        } else if (preferences.contains("PREFERENCE_KEY_SESSION_KEY")) {
            preferences.getString("PREFERENCE_KEY_SESSION_KEY", null)?.takeIf { it.isNotEmpty() }?.let { Pair(it, /*version*/1) }
        } else {
            null
        }
    }
}
