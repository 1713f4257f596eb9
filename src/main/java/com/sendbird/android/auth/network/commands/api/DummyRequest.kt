package com.sendbird.android.auth.network.commands.api

import com.sendbird.android.auth.network.client.OkHttpType
import com.sendbird.android.auth.network.commands.GetRequest

/**
 * The URL is empty, and this request never requires a current user.
 */
class DummyRequest internal constructor(override val okHttpType: OkHttpType) : GetRequest {
    override val url = ""
    override var isCurrentUserRequired = false
        private set
}
