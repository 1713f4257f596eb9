/*
 * One analytics event; action falls back to name, and label defaults to blank.
 */
package com.belvarex.foundation.analytics

data class AnalyticsInfo(
    val name: String,
    val category: String,
    val action: String = name,
    val label: String = "",
    val params: MutableMap<String, Any> = LinkedHashMap()
)
