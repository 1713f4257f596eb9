package com.belvarex.notifications.plugin.inapp

import android.os.Bundle

/**
 * Base interface for in app messages to extract any Braze metrics data specific to that message
 */
interface InAppMessageWithMetrics {
    /**
     * This will invoke any work related to Braze Metrics collections
     */
    fun postBrazeMetrics(payload: Bundle)
}
