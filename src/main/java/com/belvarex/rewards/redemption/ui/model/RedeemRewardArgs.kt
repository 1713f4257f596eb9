/*
 * Wraps one Reward as Parcelable arguments, handing both writing and reading to the Reward's own
 * parcel methods, so the parcel holds exactly what Reward writes.
 */
package com.belvarex.rewards.redemption.ui.model

import android.os.Parcel
import android.os.Parcelable

import com.belvarex.rewards.common.domain.model.Reward

data class RedeemRewardArgs(
    val reward: Reward
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nothing else is written, so the creator can read one Reward back starting from the same
        // position.
        reward.writeToParcel(parcel, 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RedeemRewardArgs> {
            override fun createFromParcel(source: Parcel): RedeemRewardArgs {
                return RedeemRewardArgs(
                        reward = Reward.CREATOR.createFromParcel(source)
                )
            }

            override fun newArray(size: Int): Array<RedeemRewardArgs?> {
                return arrayOfNulls(size)
            }
        }
    }
}
