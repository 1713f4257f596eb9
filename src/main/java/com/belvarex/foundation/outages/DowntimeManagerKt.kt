package com.belvarex.foundation.outages

import java.util.concurrent.TimeUnit

/**
 * Only make the server check every 60 seconds.
 */
internal val SERVER_CHECK_INTERVAL_MILLIS = TimeUnit.MINUTES.toMillis(1)
