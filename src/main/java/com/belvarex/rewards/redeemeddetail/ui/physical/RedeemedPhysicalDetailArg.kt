/*
 * Wraps one redeemed reward so it can travel as a Parcelable argument. Writing hands the whole
 * parcel to the reward's own writeToParcel, and reading hands it back to the reward's CREATOR, so
 * both sides must read and write the same fields in the same order.
 */
package com.belvarex.rewards.redeemeddetail.ui.physical

import android.os.Parcel
import android.os.Parcelable

import com.belvarex.rewards.common.ui.model.RedeemedRewardUiModel

data class RedeemedPhysicalDetailArg(
    val redeemedReward: RedeemedRewardUiModel.RedeemedReward
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The wrapper adds no bytes of its own, so the parcel layout is exactly the reward's
        // layout.
        redeemedReward.writeToParcel(parcel, 0)
    }

    companion object CREATOR : Parcelable.Creator<RedeemedPhysicalDetailArg> {
        override fun createFromParcel(parcel: Parcel): RedeemedPhysicalDetailArg {
            return RedeemedPhysicalDetailArg(
                RedeemedRewardUiModel.RedeemedReward.CREATOR.createFromParcel(parcel) as RedeemedRewardUiModel.RedeemedReward
            )
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<RedeemedPhysicalDetailArg?> {
            return arrayOfNulls(size)
        }
    }
}
