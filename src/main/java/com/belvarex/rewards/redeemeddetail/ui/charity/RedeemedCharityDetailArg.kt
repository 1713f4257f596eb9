/*
 * Carries a redeemed reward into the charity detail screen as a Parcelable. All parceling is
 * handed to RedeemedReward, so its fields are written and read back in one fixed order.
 */
package com.belvarex.rewards.redeemeddetail.ui.charity

import android.os.Parcel
import android.os.Parcelable

import com.belvarex.rewards.common.ui.model.RedeemedRewardUiModel.RedeemedReward

data class RedeemedCharityDetailArg(val redeemedReward: RedeemedReward) : Parcelable {
    companion object CREATOR : Parcelable.Creator<RedeemedCharityDetailArg> {
        override fun createFromParcel(parcel: Parcel) = RedeemedCharityDetailArg(
                redeemedReward = RedeemedReward.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int) = arrayOfNulls<RedeemedCharityDetailArg>(size)
    }

    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The incoming flags are dropped and 0 is passed on. createFromParcel reads this exact
        // layout back through RedeemedReward.CREATOR.
        redeemedReward.writeToParcel(parcel, 0)
    }
}
