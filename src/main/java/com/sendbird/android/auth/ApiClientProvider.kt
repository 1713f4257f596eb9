/*
 * Declares a factory contract that builds an ApiClient from a SendbirdAuthMain, a base URL and a
 * StatCollectorManager.
 */
package com.sendbird.android.auth

import com.sendbird.android.auth.network.client.ApiClient
import com.sendbird.android.auth.stat.StatCollectorManager

internal interface ApiClientProvider {
    fun provide(
        main: SendbirdAuthMain,
        baseUrl: String,
        statsCollectorManager: StatCollectorManager,
    ): ApiClient
}
