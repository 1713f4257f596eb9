/*
 * Supplies a GET command with an empty url that needs no current user and reports its
 * constructor's OkHttp type.
 */
package com.sendbird.android.auth.network.commands.api

import com.sendbird.android.auth.network.client.OkHttpType
import com.sendbird.android.auth.network.commands.GetRequest

internal class DummyRequest internal constructor(private val okHttpType: OkHttpType) : GetRequest {
    override val url = ""
    override fun isCurrentUserRequired() = false
    override fun getOkHttpType() = okHttpType
}
