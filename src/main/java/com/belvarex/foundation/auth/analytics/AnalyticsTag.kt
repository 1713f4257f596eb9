/*
 * Attribute keys for an analytics event's category and action.
 */
package com.belvarex.foundation.auth.analytics

enum class AnalyticsTag(val value:String) {
  EVENT_CATEGORY("event_category"),
  EVENT_ACTION("event_action")
}
