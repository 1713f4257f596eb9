/*
 * Detects app upgrades by storing the last seen version and the one before it as JSON strings in
 * the app_versions settings store. update compares the running version with the saved one and, on
 * an upgrade, shifts the saved version into the previous slot. setDefaultPreviousVersion lets a
 * first install count as an upgrade from a given version.
 */
package com.belvarex.appcallbacks

import android.app.Application
import com.belvarex.appinfo.AppVersion
import kotlin.math.sign
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

fun Application.setDefaultPreviousVersion(appVersion: AppVersion) {
    check(!lifecycleState.isAtLeast(LifecycleState.CREATED)) {
        "Default previous version must be set before Application.onCreate"
    }
    check(defaultPreviousVersion == null) {
        "Default previous version was already set"
    }
    defaultPreviousVersion = appVersion
}

/**
 * Process-wide and set at most once, before Application.onCreate. It is read by every
 * SavedAppVersions during a first-run update.
 */
private var defaultPreviousVersion: AppVersion? = null

internal class SavedAppVersions(application: Application) {
    private val settings = SettingsFactory(application).create(name = "app_versions")

    /**
     * Decoded from storage on every read; nothing is cached.
     */
    internal var previousAppVersion: AppVersion?
        get() = settings.getStringOrNull(key = "previous_app_version")?.let { Json.decodeFromString<AppVersion?>(it) }
        private set(value) = settings.putString(key = "previous_app_version", value = Json.encodeToString<AppVersion?>(value))

    internal var savedAppVersion: AppVersion?
        get() = settings.getStringOrNull(key = "saved_app_version")?.let { Json.decodeFromString<AppVersion?>(it) }
        private set(value) = settings.putString(key = "saved_app_version", value = Json.encodeToString<AppVersion?>(value))

    internal fun update(currentAppVersion: AppVersion): Boolean {
        val oldVersion = savedAppVersion

        // sign reduces compareTo to -1, 0 or 1, and null means nothing is saved yet. For example,
        // saved 1.2 and current 1.3 give -1, so previous becomes 1.2 and saved becomes 1.3.
        return when (oldVersion?.compareTo(currentAppVersion)?.sign) {
            0 -> false
            null -> {
                val defaultVersion = defaultPreviousVersion
                    ?.also {
                        require(it < currentAppVersion) {
                            "Default previous version ($it) must be less than current " +
                                "version ($currentAppVersion)."
                        }
                    }
                previousAppVersion = defaultVersion
                savedAppVersion = currentAppVersion
                defaultVersion != null
            }
            -1 -> {
                // Must run before savedAppVersion is overwritten.
                previousAppVersion = savedAppVersion
                savedAppVersion = currentAppVersion
                true
            }
            else -> {
                val previous = savedAppVersion
                throw IllegalArgumentException(
                    "Current version ($currentAppVersion) must be greater than previous version ($previous)."
                )
            }
        }
    }

    companion object
}
