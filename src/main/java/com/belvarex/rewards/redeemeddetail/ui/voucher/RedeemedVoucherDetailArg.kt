/*
 * Wraps one redeemed voucher reward as a Parcelable argument. Writing and reading are both handed
 * to the reward's own parcel code, so the wrapper's layout is exactly the reward's layout.
 */
package com.belvarex.rewards.redeemeddetail.ui.voucher

import android.os.Parcel
import android.os.Parcelable

import com.belvarex.rewards.common.ui.model.RedeemedRewardUiModel

data class RedeemedVoucherDetailArg(
    val redeemedReward: RedeemedRewardUiModel.RedeemedReward
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        redeemedReward.writeToParcel(parcel, 0)
    }

    companion object CREATOR : Parcelable.Creator<RedeemedVoucherDetailArg> {
        /**
         * Reads back only what the reward's CREATOR consumes, matching writeToParcel above.
         */
        override fun createFromParcel(parcel: Parcel): RedeemedVoucherDetailArg {
            return RedeemedVoucherDetailArg(
                RedeemedRewardUiModel.RedeemedReward.CREATOR.createFromParcel(parcel) as RedeemedRewardUiModel.RedeemedReward
            )
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<RedeemedVoucherDetailArg?> {
            return arrayOfNulls(size)
        }
    }
}
