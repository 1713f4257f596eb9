/*
 * Defines how a caller gets one timeline entry for a user and country, judged against a given
 * current time.
 */
package com.belvarex.growth.iaf.domain.timeline

import com.belvarex.growth.iaf.data.timeline.model.TimelineResponse

import io.reactivex.Single

import org.joda.time.DateTime

interface TimelineManager {
    fun getTimelineResponses(
        uuid: String,
        countryCode: String,
        currentTime: DateTime
    ): Single<TimelineResponse>
}
