/*
 * A reward tier holds its level, two counts and its rewards. It is parceled as the level's enum
 * name, three ints and then each reward in list order, and it must be read back in exactly that
 * order.
 */
package com.belvarex.rewards.common.domain.model

import android.os.Parcel
import android.os.Parcelable

import com.belvarex.rewards.common.service.model.TierLevel

data class RewardsTier(val tierLevel: TierLevel, val totalRewardsCount: Int, val minimumWins: Int, val rewards: List<Reward>) : Parcelable {
    companion object CREATOR : Parcelable.Creator<RewardsTier> {
        override fun createFromParcel(parcel: Parcel): RewardsTier {
            // The level travels as its enum name, so valueOf throws if the name read matches no
            // TierLevel constant.
            val tierLevel = parcel.readString()
            val rewardsCount = parcel.readInt()
            val minWins = parcel.readInt()
            // This value was written as rewards.size, so the loop below reads that many rewards.
            val rewardsSize = parcel.readInt()
            val rewards = mutableListOf<Reward>()
            for (i in rewardsSize downTo 1) {
                rewards.add(Reward.CREATOR.createFromParcel(parcel))
            }
            return RewardsTier(TierLevel.valueOf(tierLevel), rewardsCount, minWins, rewards)
        }

        override fun newArray(size: Int): Array<RewardsTier?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(tierLevel.name)
        dest.writeInt(totalRewardsCount)
        dest.writeInt(minimumWins)
        dest.writeInt(rewards.size)
        rewards.forEach { reward -> reward.writeToParcel(dest, 0) }
    }
}
