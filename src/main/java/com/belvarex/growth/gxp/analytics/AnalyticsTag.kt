/*
 * Maps each analytics tag constant to its lowercase string key, read through value.
 */
package com.belvarex.growth.gxp.analytics

enum class AnalyticsTag(val value: String) {
    EVENT_CATEGORY("event_category"),
    EVENT_ACTION("event_action")
}
