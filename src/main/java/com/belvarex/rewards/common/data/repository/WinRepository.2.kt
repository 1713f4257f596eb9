package com.belvarex.rewards.common.data.repository

import com.belvarex.rewards.common.domain.model.UserWins
import com.belvarex.rewards.common.domain.model.Win
import com.belvarex.rewards.common.service.model.CreditResponse
import com.belvarex.rewards.common.service.model.UserWinsResponse

import org.joda.time.DateTime
import org.joda.time.LocalDateTime

/**
 * Maps the wins service response to the domain model; hasNoWins is true only when total is exactly
 * zero, regardless of how many credits are listed.
 */
internal fun UserWinsResponse.toUserWins(): UserWins {

    return UserWins(
        hasNoWins = total == 0,
        earnStart = LocalDateTime(startDate),
        earnEnd = LocalDateTime(endDate),
        total = total,
        available = available,
        wins = credits.map { it.toWin() }
    )
}

/**
 * The credit date is parsed as a DateTime, so any offset in the string is applied before dropping
 * to local time.
 */
private fun CreditResponse.toWin(): Win {
    return Win(
        type = this.type,
        howManyWins = this.earned,
        date = DateTime(this.date).toLocalDateTime()
    )
}
