package com.belvarex.logging.data.network

import com.belvarex.foundation.auth.isEnabled
import com.belvarex.logging.feature.WWLoggingFeature
import com.belvarex.loggingcommon.client.LogClient

/**
 * The app's [LogClient]: uploads while the logging endpoint flag is on, as the signed-in member.
 */
class WWLoggingApiClient(private val api: WWLoggingApi) : LogClient(api) {
    override fun isEnabled(): Boolean = WWLoggingFeature.LOGGING_ENDPOINT.isEnabled()

    override fun getApiToken(): String = api.idToken()

    override fun getTag(): String? = TAG

    companion object {
        private const val TAG = "android"
    }
}
