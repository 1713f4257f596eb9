/*
 * Orders coaching lists for display: upcoming bookings by creation then start, action items
 * reversed, recent coaches by name.
 */
package com.belvarex.experts.utils

import com.belvarex.experts.model.ActionItem
import com.belvarex.experts.model.BookingDisplay
import com.belvarex.experts.model.CoachProfileDisplay
import java.util.Collections

fun upcomingSessionsSort(upcomingSessions: List<BookingDisplay>): List<BookingDisplay> {
    return upcomingSessions.sortedWith(compareBy<BookingDisplay> { it.created }.thenBy { it.start });
}

fun sortActionPlans(actionItems: List<ActionItem>): List<ActionItem> {
    return actionItems.reversed()
}

fun recentCoachesSort(coaches: List<CoachProfileDisplay>): List<CoachProfileDisplay> {
    if (!Utils.isEmpty(coaches)) {
        // Sorts the passed list in place and returns that same list, so the caller's list is
        // reordered too.
        Collections.sort(coaches) { item1, item2 -> item1.coachProfile.name.compareTo(item2.coachProfile.name) }
    }
    return coaches
}
