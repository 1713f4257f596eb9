/*
 * Groups one day's glucose entries under a date and picks out the fasting entry.
 */
package com.belvarex.diabetes.domain.model

import com.belvarex.diabetes.data.models.BgTrackTag
import java.util.Date

data class TrackedEntriesOfDay(
    val date: Date,
    val entries: List<GlucoseEntry>,
) {
    /**
     * Set once at construction; the first FASTING entry in list order wins, and none gives null;
     * it is not part of equals or copy.
     */
    val fastingEntry: GlucoseEntry? = entries.firstOrNull { it.tag == BgTrackTag.FASTING }
}
