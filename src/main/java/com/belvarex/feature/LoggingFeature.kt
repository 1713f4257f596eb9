/*
 * Five logging levels as features; each constant's built-in enum name fulfils Feature.name.
 */
package com.belvarex.feature

enum class LoggingFeature : Feature {
    LOG_VERBOSE,
    LOG_INFO,
    LOG_WARN,
    LOG_DEBUG,
    LOG_ASSERT;
}
