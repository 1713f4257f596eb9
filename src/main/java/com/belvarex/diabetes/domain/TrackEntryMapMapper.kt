/*
 * Turns a map of date strings to raw readings into per-day lists of GlucoseEntry. Both the keys
 * and each reading's joined date and time are parsed with device-locale formatters, and the result
 * follows the map's iteration order.
 */
package com.belvarex.diabetes.domain

import com.belvarex.diabetes.data.models.BloodGlucoseData
import com.belvarex.diabetes.domain.model.GlucoseEntry
import com.belvarex.diabetes.domain.model.TrackedEntriesOfDay
import java.text.SimpleDateFormat
import java.util.Locale

class TrackEntryMapMapper {

    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    private val dateTimeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

    operator fun invoke(keyValuePair: Map<String, List<BloodGlucoseData>>): List<TrackedEntriesOfDay> {

        // If two keys parse to the same Date, only the later key's list survives.
        val trackedEntries = keyValuePair
            .mapKeys { dateFormat.parse(it.key)!! }
        val trackedEntriesOfDay = trackedEntries
            .mapValues { entry ->
                entry.value.map {
                    // Only the first of trackTags is kept, and an empty list makes first() throw;
                    // date and time are joined with a space to match dateTimeFormat.
                    GlucoseEntry(
                        id = it.id,
                        tag = it.trackTags.first(),
                        time = dateTimeFormat.parse(it.trackDate + " " + it.trackTime)!!,
                        value = it.bloodGlucoseValue,
                        units = it.units
                    )
                }
            }
        return trackedEntriesOfDay.map {
            TrackedEntriesOfDay(
                date = it.key,
                entries = it.value
            )
        }
    }
}
