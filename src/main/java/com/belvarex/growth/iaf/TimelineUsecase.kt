package com.belvarex.growth.iaf

import com.belvarex.foundation.auth.user.model.User
import com.belvarex.growth.iaf.domain.timeline.model.PersonalizedTrigger

import io.reactivex.Single

import java.util.Locale

import org.joda.time.DateTime

interface TimelineUsecase {

    /**
     * Returns a timeline personalization trigger for a given user
     * for a given time.
     */
    fun getPersonalizationTrigger(user: User, locale: Locale, currentTime: DateTime): Single<PersonalizedTrigger>
}
