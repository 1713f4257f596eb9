/*
 * Enumerates a single Feature constant, LOGGING_ENDPOINT, for the logging module.
 */
package com.belvarex.logging.feature

import com.belvarex.feature.Feature

enum class WWLoggingFeature : Feature {
    LOGGING_ENDPOINT();
}
