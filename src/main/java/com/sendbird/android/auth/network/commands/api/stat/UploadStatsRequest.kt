/*
 * Uploads a batch of statistics entries for one device as a JSON POST body. The class is open, and
 * subclasses change only the url.
 */
package com.sendbird.android.auth.network.commands.api.stat

import com.google.gson.JsonObject
import com.sendbird.android.auth.internal.utils.toJsonArray
import com.sendbird.android.auth.internal.utils.toRequestBody
import com.sendbird.android.auth.network.commands.PostRequest
import com.sendbird.android.auth.network.commands.api.AuthApi
import okhttp3.RequestBody

internal open class UploadStatsRequest(
    private val deviceId: String,
    private val stats: Collection<JsonObject>,
) : PostRequest {

    override val url: String
        get() = AuthApi.SDK_STATISTICS.url(true)

    /**
     * Stats are keyed by device_id, not by a user, so no current user is needed.
     */
    override fun isCurrentUserRequired(): Boolean = false

    /**
     * The body has device_id plus the entries as a log_entries array, e.g.
     * {"device_id":"d1","log_entries":[...]}.
     */
    override fun getRequestBody(): RequestBody = JsonObject().apply {
            addProperty("device_id", deviceId)
            add("log_entries", stats.toJsonArray())
        }.toRequestBody()
}
