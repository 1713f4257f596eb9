package com.belvarex.growth.iaf.domain.timeline

import com.belvarex.growth.iaf.data.timeline.model.TimelineResponse
import com.belvarex.growth.iaf.data.timeline.model.daysBetweenIsLessThan
import com.belvarex.growth.iaf.data.timeline.model.getDateTime
import com.belvarex.growth.iaf.domain.timeline.model.TimelineMessage

import io.reactivex.Single

import org.joda.time.DateTime

class TimelineManagerImpl(private val repository: TimelineRepository) : TimelineManager {

    /**
     * Return a TimelineResponse. If the locally saved response occurred less than 5 days ago it
     * is returned, otherwise the last matching response from the remote DataSource is returned
     * (or [TimelineResponse.None] if there is none).
     *
     * If a new response is found (RemoteDataSource) then we save it locally for future use
     *
     * The time boundaries are set by:
     * 1. currentTime - The action must have occurred within the last 10 days
     * 2. previousEndTime - The action must have occurred AFTER our previous end time
     * 3. If there is a previous response then the new response must have occurred more than 5 days
     * after the previous
     */
    override fun getTimelineResponses(
        uuid: String,
        countryCode: String,
        currentTime: DateTime
    ): Single<TimelineResponse> =
        localDataSource().flatMap {
            // A stored entry under 5 days old is reused without a remote call.
            if (it.daysBetweenIsLessThan(currentTime, 5) == true) {
                return@flatMap Single.just(it)
            } else {
                return@flatMap remoteDataSource(
                    uuid,
                    countryCode,
                    currentTime,
                    it.getDateTime().plusDays(5)
                )
            }
        }

    /**
     * An invalid stored entry becomes None, so getDateTime later parses None's date instead of an
     * empty string.
     */
    private fun localDataSource(): Single<TimelineResponse> =
        repository.fetchLocalTimelineResponse()
            .filter { it.isValid() }
            .defaultIfEmpty(TimelineResponse.None)
            .toSingle()

    private fun remoteDataSource(
        uuid: String,
        countryCode: String,
        currentTime: DateTime,
        previousEndDate: DateTime
    ): Single<TimelineResponse> =
        repository.fetchRemoteTimelineResponse(uuid, countryCode)
            .map {
                // Keeps entries that are valid, under 10 days old, after the cutoff and carry a
                // trigger name; last() then takes the final one in list order.
                it.filter { it.isValid() }
                    .filter { it.daysBetweenIsLessThan(currentTime, 10) == true }

                    .filter { it.getDateTime().isAfter(previousEndDate) }
                    .filter { TimelineMessage.containsTrigger(it.name) }
            }
            .filter { it.isNotEmpty() }
            .map { it.last() }
            .doOnSuccess {
                // Saved fire-and-forget; a failed save leaves the stored entry unchanged and does
                // not fail the result.
                repository.saveLocalResponse(it)
                    .subscribe({}, {})
            }
            .defaultIfEmpty(TimelineResponse.None)
            .toSingle()
}
