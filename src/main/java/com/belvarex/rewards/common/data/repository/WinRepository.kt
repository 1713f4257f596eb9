/*
 * Fetches a member's wins for a time slice and week from UserWinsService and maps the response to
 * UserWins. The slice is sent in its toString form and the week as its index. Each listed credit
 * becomes a Win, with its date converted to local time.
 */
package com.belvarex.rewards.common.data.repository

import com.belvarex.rewards.common.domain.model.UserWins
import com.belvarex.rewards.common.domain.model.UserWinsWeek
import com.belvarex.rewards.common.domain.model.Win
import com.belvarex.rewards.common.service.TimeSlice
import com.belvarex.rewards.common.service.UserWinsService
import com.belvarex.rewards.common.service.model.CreditResponse
import com.belvarex.rewards.common.service.model.UserWinsResponse
import io.reactivex.Single
import org.joda.time.DateTime
import org.joda.time.LocalDateTime

class WinRepository(private val userWinsService: UserWinsService) {

    fun get(uuid: String, timeSlice: TimeSlice, userWinsWeek: UserWinsWeek): Single<UserWins> {
        return userWinsService
            .getUserWins(uuid, timeSlice.toString(), userWinsWeek.index)
            .map { it.toUserWins() }
    }
}

/**
 * Maps the wins service response to the domain model; the member counts as new only when total is
 * exactly zero, regardless of how many credits are listed.
 */
internal fun UserWinsResponse.toUserWins(): UserWins {

    // startDate and endDate go to LocalDateTime without the seconds-to-milliseconds scaling that
    // the rewards mappers apply.
    return UserWins(
        isNewUser = total == 0,
        startDate = LocalDateTime(startDate),
        endDate = LocalDateTime(endDate),
        totalWins = total,
        availableWins = available,
        earnedWins = credits.map { it.toWin() }
    )
}

/**
 * The credit's earned count becomes howManyWins, and its date passes through DateTime and then
 * toLocalDateTime in the default zone.
 */
private fun CreditResponse.toWin(): Win {
    return Win(
        type = this.type,
        howManyWins = this.earned,
        date = DateTime(this.date).toLocalDateTime()
    )
}
