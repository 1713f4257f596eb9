/*
 * Enumerates logging levels as feature flags, where each constant's own enum name serves as its
 * Feature name.
 */
package com.belvarex.foundation.whisper

enum class LoggingFeature: Feature {
    LOG_VERBOSE,
    LOG_INFO,
    LOG_WARN,
    LOG_DEBUG,
    LOG_ASSERT;
}
