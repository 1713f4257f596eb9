/*
 * Loads the day summary for the tracker date held by TrackerDateManager and checks that date with
 * an injectable validator, by default UserDateUtil::isValidUserDate. updateTrackerDate stores a
 * date first and then emits whether the stored date is valid, so callers see the result for the
 * new date.
 */
package com.belvarex.food.mydaysummary.domain

import com.belvarex.food.common.manager.ModelManagerTracking
import com.belvarex.food.common.manager.TrackerDateManager
import com.belvarex.food.common.util.UserDateUtil
import com.belvarex.food.common.util.toLocalDate
import com.belvarex.food.mydaysummary.data.model.MyDaySummary
import com.belvarex.foundation.auth.user.UserManager
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.util.Date

class MyDaySummaryUseCase(
    private val repo: ModelManagerTracking,
    private val userManager: UserManager,
    private val trackerDateManager: TrackerDateManager,
    private val dateValidator: (UserManager, Date) -> Boolean = UserDateUtil::isValidUserDate
) {

    fun getMyDaySummary(forceNetwork: Boolean): Observable<MyDaySummary> =
        repo.getMyDaySummary(
            formattedTrackerDate,
            forceNetwork
        )

    fun getIsValidTrackerDate(): Single<Boolean> = Single.just(
        dateValidator.invoke(
            userManager,
            trackerDateManager.trackerDate
        )
    )

    /**
     * Read again on each access, so it follows any later putTrackerDate.
     */
    internal val formattedTrackerDate: String
        get() = trackerDateManager.trackerDate.toLocalDate().toString()

    fun updateTrackerDate(date: Date?): Observable<Boolean> {
        // The Completable emits no items, so the only Boolean comes from the deferred Single;
        // defer makes the validity check read the date after the put has run.
        return Completable.fromAction {
            // A null date stores the current tracker date again, so the stream still writes and
            // then emits validity.
            trackerDateManager.putTrackerDate(date ?: trackerDateManager.trackerDate)
        }.toObservable<Boolean>().concatWith(Single.defer { getIsValidTrackerDate() })
    }
}
