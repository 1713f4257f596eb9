/*
 * Creates EncryptedSharedPreferences with a single recovery path. create first tries the normal
 * construction. If that throws a KeyStoreException, it logs a warning, deletes the keystore entry
 * and the preferences file, and tries once more. Any other throwable is rethrown unchanged.
 * Recovery discards every value previously stored in that file.
 */
package com.belvarex.foundation_util

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import androidx.annotation.VisibleForTesting
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import java.security.KeyStore
import java.security.KeyStoreException
import timber.log.Timber

/**
 * Use this class to create an Encrypted Shared Preference instance. If a [KeyStoreException] is
 * thrown, the master key entry and the encrypted shared preference file are deleted and the
 * instance is created again.
 */
object EncryptedSharedPrefsFactory {
    fun create(
        context: Context,
        filename: String,
        masterKey: MasterKey,
        prefKeyEncryptionScheme: EncryptedSharedPreferences.PrefKeyEncryptionScheme,
        prefValueEncryptionScheme: EncryptedSharedPreferences.PrefValueEncryptionScheme
    ): SharedPreferences {
        return try {
            createEncryptedSharedPreferences(
                context = context,
                filename = filename,
                masterKey = masterKey,
                prefKeyEncryptionScheme = prefKeyEncryptionScheme,
                prefValueEncryptionScheme = prefValueEncryptionScheme
            )
        } catch (cause: Throwable) {
            // Only KeyStoreException triggers recovery. The retry below is not wrapped, so a
            // second failure of any kind reaches the caller.
            when (cause) {
                is KeyStoreException -> {
                    val tree = Timber.tagged("Encrypted Shared Prefs Factory")
                    if (tree.isLoggable(Log.WARN, null)) {
                        tree.rawLog(Log.WARN, null, null, cause.message ?: "Throwable message is null")
                    }

                    // After this, the recreated file starts empty, since both the old key and the
                    // old data are gone.
                    deleteKeyInstanceAndEncryptedSharedPreferences(context, filename)

                    createEncryptedSharedPreferences(
                        context = context,
                        filename = filename,
                        masterKey = masterKey,
                        prefKeyEncryptionScheme = prefKeyEncryptionScheme,
                        prefValueEncryptionScheme = prefValueEncryptionScheme
                    )
                }
                else -> throw cause
            }
        }
    }

    /**
     * Kept as a separate internal function so tests can exercise or stub construction apart from
     * the recovery logic.
     */
    @VisibleForTesting
    internal fun createEncryptedSharedPreferences(
        context: Context,
        filename: String,
        masterKey: MasterKey,
        prefKeyEncryptionScheme: EncryptedSharedPreferences.PrefKeyEncryptionScheme,
        prefValueEncryptionScheme: EncryptedSharedPreferences.PrefValueEncryptionScheme
    ): SharedPreferences {
        return EncryptedSharedPreferences.create(
            context,
            filename,
            masterKey,
            prefKeyEncryptionScheme,
            prefValueEncryptionScheme
        )
    }

    @VisibleForTesting
    internal fun deleteKeyInstanceAndEncryptedSharedPreferences(context: Context, filename: String) {
        // AndroidKeyStore must be loaded, with null parameters, before its entries can be changed;
        // the fixed alias is deleted whatever the passed masterKey refers to.
        KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
            .deleteEntry("_androidx_security_master_key_")
        // The Boolean result of the delete is ignored, so a file that does not exist is not an
        // error.
        context.deleteSharedPreferences(filename)
    }
}
