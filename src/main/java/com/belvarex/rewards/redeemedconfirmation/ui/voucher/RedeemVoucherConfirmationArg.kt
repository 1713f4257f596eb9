/*
 * Bundles a redeemed reward with its voucher code, optional PIN and redemption time into one
 * Parcelable so it can travel in a Bundle. The private constructor and writeToParcel must handle
 * the four fields in the same order.
 */
package com.belvarex.rewards.redeemedconfirmation.ui.voucher

import android.os.Parcel
import android.os.Parcelable
import com.belvarex.rewards.common.domain.model.Reward
import org.joda.time.LocalDateTime

data class RedeemVoucherConfirmationArg(val reward: Reward,
                                        val voucher: String,
                                        val voucherPin: String?,
                                        val dateRedeemed: LocalDateTime) : Parcelable {
    /**
     * Reads fields in the exact order writeToParcel writes them. Reordering either side would swap
     * the two strings or break the cast of the date.
     */
    private constructor(parcel: Parcel) : this(
            Reward.CREATOR.createFromParcel(parcel),
            parcel.readString(),
            parcel.readString(),
            parcel.readSerializable() as LocalDateTime)

    override fun writeToParcel(parcel: Parcel
                               , flags: Int) {
        reward.writeToParcel(parcel, 0)
        parcel.writeString(voucher)
        parcel.writeString(voucherPin)
        parcel.writeSerializable(dateRedeemed)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RedeemVoucherConfirmationArg> {
        override fun createFromParcel(parcel: Parcel): RedeemVoucherConfirmationArg {
            return RedeemVoucherConfirmationArg(parcel)
        }

        override fun newArray(size: Int): Array<RedeemVoucherConfirmationArg?> {
            return arrayOfNulls(size)
        }
    }

}
