/*
 * Rewards holds a win balance, a flag and a list of tiers, and flattens every tier's rewards into
 * one list. It goes through an Android Parcel as the balance, the flag, the tier count and then
 * each tier in order, and is read back in that same order.
 */
package com.belvarex.rewards.common.domain.model

import android.os.Parcel
import android.os.Parcelable

data class Rewards(val availableWins: Int, val useAvailableWins: Boolean, val rewardsTiers: List<RewardsTier>) : Parcelable {
    companion object CREATOR : Parcelable.Creator<Rewards> {
        override fun createFromParcel(parcel: Parcel): Rewards {
            val availableWins = parcel.readInt()
            // The flag is stored as an int, so any nonzero value reads back as true.
            val useAvailableWins = parcel.readInt() != 0
            val rewardsTiersCount = parcel.readInt()
            val rewardsTiers = mutableListOf<RewardsTier>()
            // Reads exactly as many tiers as the written count; a count of 0 reads none.
            for (i in rewardsTiersCount downTo 1) {
                rewardsTiers.add(RewardsTier.CREATOR.createFromParcel(parcel))
            }
            return Rewards(availableWins, useAvailableWins, rewardsTiers)
        }

        override fun newArray(size: Int): Array<Rewards?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(availableWins)
        dest.writeInt(if (useAvailableWins) 1 else 0)
        dest.writeInt(rewardsTiers.size)
        rewardsTiers.forEach { tier -> tier.writeToParcel(dest, 0) }
    }

    /**
     * Joins the tiers' rewards in tier order, computed once on first access and not parceled.
     */
    val totalRewards: List<Reward> by lazy {
        val totalRewardsList = mutableListOf<Reward>()
        rewardsTiers.forEach {
            totalRewardsList.addAll(it.rewards)
        }
        totalRewardsList
    }
}
