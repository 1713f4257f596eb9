package com.belvarex.analytics

import kotlin.jvm.JvmInline

/**
 * Wraps the session string as a distinct type; the string itself stays private.
 */
@JvmInline
value class AnalyticsSessionId(private val value: String)
