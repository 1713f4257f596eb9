/*
 * Saves and reads the latest IAF timeline trigger in user preferences, and fetches the user's
 * timeline cards remotely through TimelineApi. Only the name and displayDateTime strings are
 * stored, and the local read rebuilds a TimelineResponse from just those two.
 */
package com.belvarex.growth.iaf.data.timeline

import com.belvarex.foundation.auth.manager.UserPreferencesManager
import com.belvarex.foundation.di.AppComponent
import com.belvarex.growth.iaf.data.timeline.model.TimelineResponse
import com.belvarex.growth.iaf.domain.timeline.TimelineRepository

import io.reactivex.Completable
import io.reactivex.Single

class TimelineRepositoryImpl(private val api: TimelineApi,
                             private val component: AppComponent) : TimelineRepository {


    /**
     * The preferences are looked up from the component on each call rather than cached.
     */
    private fun getUserPrefs(): UserPreferencesManager = component.userPreferencesManager()

    override fun saveLocalResponse(response: TimelineResponse): Completable =
            Completable.fromCallable {
                getUserPrefs().edit().apply {
                    putString("preferences_key_iaf_trigger_name", response.name)
                    putString("preferences_key_iaf_trigger_date", response.displayDateTime)
                    apply()
                }
            }

    override fun fetchLocalTimelineResponse(): Single<TimelineResponse> =
            Single.fromCallable {
                // A key that was never saved reads as an empty string, so before any save the
                // result holds two empty strings.
                val name = getUserPrefs().getString("preferences_key_iaf_trigger_name", "")
                        ?: ""
                val date = getUserPrefs().getString("preferences_key_iaf_trigger_date", "")
                        ?: ""
                // The constructor takes date first, then name, which is the reverse of the read
                // order.
                TimelineResponse(date, name)
            }


    override fun fetchRemoteTimelineResponse(uuid: String, countryCode: String): Single<List<TimelineResponse>> {
        return api.getUserCards(uuid, countryCode)
    }
}
