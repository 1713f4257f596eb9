/*
 * Holds polling progress; the timeout counts as exceeded only once elapsed seconds reach the limit
 * while a URL is set.
 */
package com.belvarex.pointsestimation.recipe.ui

data class PollingState(
    val url: String?,
    val elapsedTimeSeconds: Int,
    val timeoutSeconds: Int,
    val pollingIntervalSeconds: Int
) {
    val isTimeoutExceeded: Boolean
        get() = elapsedTimeSeconds >= timeoutSeconds && url != null
}
