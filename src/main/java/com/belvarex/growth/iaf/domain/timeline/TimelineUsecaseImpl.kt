/*
 * Fetches timeline responses for a user and reduces them to one PersonalizedTrigger, with
 * PersonalizedTrigger.none as the fallback. The manager gets the user's uuid, a country code and
 * the current time, and valid responses are mapped by name to a TimelineMessage.
 */
package com.belvarex.growth.iaf.domain.timeline

import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.localization.Locales
import com.belvarex.growth.iaf.TimelineUsecase
import com.belvarex.growth.iaf.data.timeline.model.TimelineResponse
import com.belvarex.growth.iaf.data.timeline.model.getDateTime
import com.belvarex.growth.iaf.domain.timeline.model.PersonalizedTrigger
import com.belvarex.growth.iaf.domain.timeline.model.TimelineMessage

import io.reactivex.Single

import java.util.Locale

import org.joda.time.DateTime

class TimelineUsecaseImpl(private val manager: TimelineManager) : TimelineUsecase {
    override fun getPersonalizationTrigger(user: User, locale: Locale, currentTime: DateTime): Single<PersonalizedTrigger> {
        // Responses failing isValid are dropped, and defaultIfEmpty supplies none when nothing is
        // left, so toSingle has a value to emit.
        return manager.getTimelineResponses(user.uuid.toString(), getCountryCode(user, locale), currentTime)
                .filter(TimelineResponse::isValid)
                .map {
                    // A valid response whose name matches no known key still gives a trigger, with
                    // TimelineMessage.None as its message.
                    PersonalizedTrigger(it.getDateTime(), it.name, TimelineMessage.fromString(it.name))
                }
                .defaultIfEmpty(PersonalizedTrigger.none)
                .toSingle()
    }

    // These locales are sent as the full locale string instead of the country
    private fun getCountryCode(user: User, locale: Locale): String {
        // The check uses the locale argument, but the value sent is the user's own locale string,
        // not that argument.
        return if (locale == Locales.BRAZIL ||
                locale == Locales.SWITZERLAND_FRENCH ||
                locale == Locales.SWITZERLAND_GERMAN) {
            user.locale.toString()
        } else {
            user.country
        }
    }
}
