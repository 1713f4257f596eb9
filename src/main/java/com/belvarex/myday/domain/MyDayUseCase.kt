/*
 * Sends the first healthy-eating date to the repository and copies it onto the cached user. It
 * also decides, per date, whether rising activity points deserve a snackbar, remembering the
 * points in memory.
 */
package com.belvarex.myday.domain

import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.cards.bit.domain.PastMaxPointsDateUseCase
import com.belvarex.foundation.manager.TrackerDateManager
import com.belvarex.foundation_util.toLocalDateString
import com.belvarex.myday.data.MyDayDataRepository
import com.belvarex.myday.utils.UserDateUtil
import kotlinx.coroutines.rx2.await
import okhttp3.ResponseBody
import org.joda.time.DateTime
import org.joda.time.format.ISODateTimeFormat
import java.util.Date
import java.util.HashMap

class MyDayUseCase(
    private val repository: MyDayDataRepository,
    private val trackerDateManager: TrackerDateManager,
    private val userManager: UserManager,
    private val pastMaxPointsDateUseCase: PastMaxPointsDateUseCase,
    private val trackerDateValidator: (UserManager, Date) -> Boolean = UserDateUtil::isValidUserDate
) {

    /**
     * Keyed by local date string; a new instance treats every date as unseen.
     */
    private val earnedDailyActivityPointsMap = HashMap<String, Int>()

    suspend fun setFirstHealthyEatingDate(hasFirstHealthyEating2020Shown: Boolean): ResponseBody {
        // The current time is printed as ISO-8601, and the same string is parsed back at the user
        // update so both values match.
        val formattedDate = ISODateTimeFormat.dateTime().print(DateTime())
        val result = repository.setFirstHealthyEatingDate(
            formattedDate,
            hasFirstHealthyEating2020Shown
        )

        // Runs only after the repository call returns, so if that call throws, the user keeps its
        // old date.
        val user = userManager.getUser().await()
        userManager.updateUser(user.copy(firstRolloverDate = DateTime(formattedDate)))

        return result
    }

    /**
     * Returns true when the earned activity points for the selected date have increased
     * since the last call for that date, and remembers the new value.
     */
    fun shouldShowActivitySnackBar(selectedDate: Date, newEarnedDailyActivityPoints: Int): Boolean {
        val selectedDateString = selectedDate.toLocalDateString()
        var shouldShowTooltip = false
        val lastDailyActivityPoints = earnedDailyActivityPointsMap[selectedDateString]
        // Elvis binds tighter than <, so a first-seen date gives 0 < 0, which is false; a stored
        // 10 and a new 15 give -1, which is true.
        if (lastDailyActivityPoints?.compareTo(newEarnedDailyActivityPoints) ?: 0 < 0) {
            shouldShowTooltip = true
        }
        earnedDailyActivityPointsMap[selectedDateString] = newEarnedDailyActivityPoints
        return shouldShowTooltip
    }
}
