/*
 * Logs AppsFlyer request outcomes through injectable callbacks, tagging each message with the
 * event type. By default the callbacks write to Timber at debug, error and warning level.
 */
package com.belvarex.signup.analytics.appsflyer

import com.appsflyer.attribution.AppsFlyerRequestListener
import timber.log.Timber

internal class DefaultAppsFlyerRequestListener(
    private val type: String,
    private val log: (String) -> Unit = { Timber.tagged(type).d { it } },
    private val error: (String) -> Unit = { Timber.tagged(type).e { it } },
    private val warning: (String) -> Unit = { Timber.tagged(type).w { it } }
) : AppsFlyerRequestListener {

    override fun onSuccess() {
        log("AppsFlyer event ${this.type} succeed")
    }

    override fun onError(errorCode: Int, description: String) {
        val message = "AppsFlyer event ${this.type} failed:\nError code: $errorCode\nError description: $description"

        // Error codes 10 and 40 are logged as warnings. Every other code is logged as an error.
        if (errorCode == 10 || errorCode == 40) {
            warning(message)
        } else {
            error(message)
        }
    }

}
