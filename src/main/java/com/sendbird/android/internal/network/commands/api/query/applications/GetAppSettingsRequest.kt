/*
 * Builds a GET request for application settings that needs no current user. Its query holds either
 * a timestamp or a token, chosen by which side of the Either is set, and an optional limit.
 */
package com.sendbird.android.internal.network.commands.api.query.applications

import com.sendbird.android.auth.internal.utils.Either
import com.sendbird.android.auth.network.commands.GetRequest
import com.sendbird.android.internal.network.commands.api.ChatApi

internal class GetAppSettingsRequest(private val tsOrToken: Either<Long, String>?, private val limit: Int?) :
    GetRequest {
    override val url: String = ChatApi.APPLICATIONS_SETTINGS.url(true)

    override fun isCurrentUserRequired(): Boolean = false

    override fun getParams(): Map<String, String> = buildMap {
            // A null tsOrToken adds neither key. Left(5) yields ts=5 and Right("abc") yields
            // token=abc, so the two keys never appear together.
            tsOrToken?.let { tsOrToken ->
                when (tsOrToken) {
                    is Either.Left -> put("ts", tsOrToken.value.toString())
                    is Either.Right -> put("token", tsOrToken.value)
                }
            }
            // A null limit leaves the key out entirely.
            limit?.let { put("limit", it.toString()) }
        }
}
