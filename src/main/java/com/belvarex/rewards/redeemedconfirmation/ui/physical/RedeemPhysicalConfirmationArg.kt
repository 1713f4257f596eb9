package com.belvarex.rewards.redeemedconfirmation.ui.physical

import android.os.Parcel
import android.os.Parcelable
import com.belvarex.rewards.common.domain.model.Reward
import org.joda.time.LocalDateTime

/**
 * Carries a redeemed reward and its redemption time between screens inside a Bundle, using a
 * hand-written Parcelable.
 */
data class RedeemPhysicalConfirmationArg(val reward: Reward, val dateRedeemed: LocalDateTime): Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The reward is written first and the date second; createFromParcel reads them back in
        // that same order, so the two must change together.
        reward.writeToParcel(parcel, 0)
        parcel.writeSerializable(dateRedeemed)
    }

    companion object CREATOR : Parcelable.Creator<RedeemPhysicalConfirmationArg> {
        override fun createFromParcel(parcel: Parcel) =
                RedeemPhysicalConfirmationArg(
                        Reward.CREATOR.createFromParcel(parcel),
                        parcel.readSerializable() as LocalDateTime
                )

        override fun newArray(size: Int) = arrayOfNulls<RedeemPhysicalConfirmationArg>(size)
    }
}
