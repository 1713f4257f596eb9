package com.belvarex.rewards.common.data.repository

import com.belvarex.rewards.common.domain.model.UserWins
import com.belvarex.rewards.common.domain.model.UserWinsWeek
import com.belvarex.rewards.common.service.TimeSlice
import com.belvarex.rewards.common.service.UserWinsService
import io.reactivex.Single

class WinRepository(private val userWinsService: UserWinsService) {

    /**
     * The time slice is sent as its toString() form and the week as its index.
     */
    fun get(uuid: String, timeSlice: TimeSlice, userWinsWeek: UserWinsWeek): Single<UserWins> {
        return userWinsService
            .getUserWins(uuid, timeSlice.toString(), userWinsWeek.index)
            .map { toUserWins(it) }
    }
}
