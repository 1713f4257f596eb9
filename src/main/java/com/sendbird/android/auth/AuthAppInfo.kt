/*
 * Holds application settings read from a JSON object: the attributes in use and whether SDK stats
 * upload is allowed. upsert merges newer JSON under the object lock, and the getters read under
 * that same lock.
 */
package com.sendbird.android.auth

import com.google.gson.JsonObject
import com.sendbird.android.auth.internal.utils.getAsStringListOrNull
import com.sendbird.android.auth.internal.utils.getBooleanOrNull

class AuthAppInfo internal constructor(json: JsonObject) {
    var json: JsonObject = json
        private set

    private val _attributesInUse = mutableListOf<String>()

    val attributesInUse: List<String>
        /**
         * Returns a copy, so later upserts cannot change a list a caller already holds.
         */
        @Synchronized get() = _attributesInUse.toList()

    var allowSdkStatsUpload: Boolean = true
        private set

    init {
        upsert(json)
    }

    @Synchronized
    internal fun upsert(json: JsonObject) {
        // A key missing from the new JSON keeps its old value; a present list replaces the
        // attributes wholesale, while json itself is always replaced.
        json.getAsStringListOrNull("application_attributes")
            ?.let {
                _attributesInUse.clear()
                _attributesInUse += it
            }

        json.getBooleanOrNull("allow_sdk_log_ingestion")
            ?.let {
                allowSdkStatsUpload = it
            }

        this.json = json
    }

    @Synchronized
    override fun toString(): String {
        return "AuthAppInfo{attributesInUse=$attributesInUse, allowSdkStatsUpload=$allowSdkStatsUpload}".trimMargin()
    }
}
