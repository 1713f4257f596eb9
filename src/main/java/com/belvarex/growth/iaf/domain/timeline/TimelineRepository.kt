/*
 * Abstracts where timeline entries come from: one locally stored entry, a remote list fetched per
 * user and country, and a call that saves one entry locally.
 */
package com.belvarex.growth.iaf.domain.timeline

import com.belvarex.growth.iaf.data.timeline.model.TimelineResponse

import io.reactivex.Completable
import io.reactivex.Single

interface TimelineRepository {
    fun fetchLocalTimelineResponse(): Single<TimelineResponse>
    fun fetchRemoteTimelineResponse(
        uuid: String,
        countryCode: String
    ): Single<List<TimelineResponse>>

    fun saveLocalResponse(response: TimelineResponse): Completable
}
