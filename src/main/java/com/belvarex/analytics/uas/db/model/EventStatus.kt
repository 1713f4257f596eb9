/*
 * Lists three states for an event: pending, active and failed.
 */
package com.belvarex.analytics.uas.db.model

public enum class EventStatus {
  PENDING,
  ACTIVE,
  FAILED,
}
