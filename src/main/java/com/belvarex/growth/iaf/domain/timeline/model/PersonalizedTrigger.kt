/*
 * Holds a trigger's start date, name and message, of which only the message is public.
 */
package com.belvarex.growth.iaf.domain.timeline.model

import org.joda.time.DateTime

data class PersonalizedTrigger(
        private val startDate: DateTime,
        private val name: String,
        val timelineMessage: TimelineMessage) {
    companion object {
        /**
         * Sentinel for "no trigger", set to midnight on 1 January of year 1 in the default time
         * zone, with an empty name and None.
         */
        val none = PersonalizedTrigger(
                DateTime()
                        .withDate(1, 1, 1)
                        .withTime(0, 0, 0, 0),
                "",
                TimelineMessage.None)
    }
}
