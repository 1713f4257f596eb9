/*
 * Carries a reward and the number of wins available to the reward detail screen as one Parcelable,
 * writing the reward's own parcel form followed by the win count.
 */
package com.belvarex.rewards.detail.ui

import android.os.Parcel
import android.os.Parcelable
import com.belvarex.rewards.common.domain.model.Reward

data class RewardDetailArgs(val reward: Reward, val availableWins: Int) : Parcelable {

    override fun describeContents() = 0

    /**
     * The reward must be written before the win count, because createFromParcel reads the fields
     * back in that same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        reward.writeToParcel(parcel, 0)
        parcel.writeInt(availableWins)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RewardDetailArgs> = object : Parcelable.Creator<RewardDetailArgs> {
            override fun createFromParcel(parcel: Parcel): RewardDetailArgs {
                return RewardDetailArgs(Reward.CREATOR.createFromParcel(parcel), parcel.readInt())
            }

            override fun newArray(size: Int): Array<RewardDetailArgs?> {
                return arrayOfNulls(size)
            }
        }

    }
}
