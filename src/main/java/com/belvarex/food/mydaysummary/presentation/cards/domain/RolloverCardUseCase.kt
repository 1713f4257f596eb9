/*
 * Decides whether a rollover card is shown and with what values, and emits the answer as an
 * Observable. loadRolloverCard checks, in order, for missing points or user, then the once-a-day
 * date kept in preferences under rollover_date, then the user's freestyle and first-rollover
 * state. On a first rollover it records the date on the server and in the stored user before the
 * card goes out.
 */
package com.belvarex.food.mydaysummary.presentation.cards.domain

import com.belvarex.food.common.manager.ModelManagerTracking
import com.belvarex.food.common.updateFirstRolloverDate
import com.belvarex.foundation.auth.manager.UserPreferencesManager
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.util.TimeUtil

import hu.akarnokd.rxjava.interop.RxJavaInterop

import io.reactivex.Observable

import org.joda.time.DateTime
import org.joda.time.format.ISODateTimeFormat

class RolloverCardUseCase(private val userManager: UserManager,
                          private val userPreferencesManager: UserPreferencesManager,
                          private val modelManagerTracking: ModelManagerTracking) {

    fun loadRolloverCard(rolloverPoints: Int?): Observable<RolloverCard> {
        val user = userManager.userBlocking
        // Zero or negative points, for example 0, give NoCard without touching the stored date.
        if (rolloverPoints == null || rolloverPoints <= 0 || user == null) {
            return Observable.just(RolloverCard.NoCard)
        } else {
            val rolloverDateUpdated = shouldUpdateRolloverDate()
            // The stored date is rewritten when blank or different from today, and that same
            // flag is reported in the card.
            if (rolloverDateUpdated) {
                updateRolloverDate()
            }
            return when {
                // The date has already been rewritten by this point. A user without freestyle
                // therefore uses up that day's flag but gets no item, only completion.
                !user.isFreestyleActive -> Observable.empty()
                user.firstRolloverDate == null -> loadFirstRolloverDate(user, rolloverPoints, rolloverDateUpdated)
                else -> user.run {
                    Observable.just(RolloverCard.LoadedCard(rolloverPoints, rolloverDateUpdated))
                }
            }
        }
    }

    /**
     * Parses the stored value, reformats it as yyyy-MM-dd and compares it with today's device
     * date. A missing or blank value counts as needing an update.
     */
    private fun shouldUpdateRolloverDate(): Boolean =
            with(userPreferencesManager.getString("rollover_date", "") ?: "") { isNullOrBlank() || TimeUtil.getCurrentDeviceDate() != TimeUtil.format(TimeUtil.parse(this, "yyyy-MM-dd")) }

    private fun updateRolloverDate() {
        userPreferencesManager.edit()
                .putString("rollover_date", TimeUtil.format(TimeUtil.parse(TimeUtil.getCurrentDeviceDate(), "yyyy-MM-dd")))
                .apply()
    }

    /**
     * updateFirstRolloverDate and storeUser run only when the server call completes, after any
     * mapped card has been emitted. storeUser waits on the username lookup and blocks the calling
     * thread.
     */
    private fun loadFirstRolloverDate(user: User, rolloverPoints: Int, rolloverDateUpdated: Boolean): Observable<RolloverCard> {
        val currentTime = ISODateTimeFormat.dateTime().print(DateTime())
        return RxJavaInterop.toV2Observable(modelManagerTracking.setFirstHealthyEatingDate(currentTime))
                .doOnComplete {
                    updateFirstRolloverDate(user, currentTime)
                    userManager.storeUser(user, userManager.username.blockingGet())
                }.map {
                    RolloverCard.LoadedCard(rolloverPoints, rolloverDateUpdated)
                }
    }
}
