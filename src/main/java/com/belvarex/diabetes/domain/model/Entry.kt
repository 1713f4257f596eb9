/*
 * Holds one glucose reading with an id, a timestamp, an integer value and an optional spike or dip
 * marker.
 */
package com.belvarex.diabetes.domain.model

import java.util.Date

data class Entry(
    val id: String,
    val date: Date,
    val value: Int,
    private val isScannedEntry: Boolean,
    val extremeEventType: ExtremeEventType? = null,
)
