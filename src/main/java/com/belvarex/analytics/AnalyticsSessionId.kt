package com.belvarex.analytics

import kotlin.jvm.JvmInline

/**
 * Wraps the session string as a distinct type.
 */
@JvmInline
value class AnalyticsSessionId(val value: String)
