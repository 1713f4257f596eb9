package com.belvarex.rewards.streaks.domain.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Bonus credited on a recurring interval.
 *
 * @property bonusAmount amount of bonus points credited every [creditIntervalDays]
 * @property creditIntervalDays interval (in days) in which [bonusAmount] is credited
 */
@kotlinx.parcelize.Parcelize
data class StreaksBonus(
  val bonusAmount: Int,
  val creditIntervalDays: Int
) : Parcelable
