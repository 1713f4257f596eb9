/*
 * Holds one timeline entry: an ISO date-time string and a name.
 */
package com.belvarex.growth.iaf.data.timeline.model

data class TimelineResponse(
    val displayDateTime: String = "",
    val name: String = ""
) {
    fun isValid(): Boolean {
        return name.isNotEmpty() && displayDateTime.isNotEmpty()
    }

    companion object {
        /**
         * Its empty name makes isValid false, so it marks the absence of an entry.
         */
        val None = TimelineResponse(displayDateTime = "2000-01-01T00:00:00.000Z")
    }
}
