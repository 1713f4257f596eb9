/*
 * Models the redeemed-reward screen state as either a loading placeholder or a loaded reward with
 * its dates and voucher codes, and makes the loaded case Parcelable. writeToParcel and
 * createFromParcel must keep the same field order: dateUsed, dateRedeemed, the reward's own parcel
 * data, voucher, then voucherPin.
 */
package com.belvarex.rewards.common.ui.model

import android.os.Parcel
import android.os.Parcelable
import com.belvarex.rewards.common.domain.model.Reward
import org.joda.time.LocalDateTime

sealed class RedeemedRewardUiModel {
    object LoadingRedeemedReward : RedeemedRewardUiModel()
    /**
     * When dateRedeemed is not supplied, it defaults to the local date-time at the moment the
     * object is built.
     */
    data class RedeemedReward(
        val dateUsed: LocalDateTime? = null,
        val dateRedeemed: LocalDateTime = LocalDateTime(),
        val reward: Reward,
        val voucher: String? = null,
        val voucherPin: String? = null
    ) : RedeemedRewardUiModel(), Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                writeSerializable(this@RedeemedReward.dateUsed)
                writeSerializable(this@RedeemedReward.dateRedeemed)
                // The reward writes its fields inline rather than as a nested Parcelable, so the
                // reader must call Reward.CREATOR directly at this same position.
                this@RedeemedReward.reward.writeToParcel(parcel, 0)
                writeString(voucher)
                writeString(voucherPin)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<RedeemedReward> {
                override fun createFromParcel(parcel: Parcel): RedeemedReward {
                    // Values are read back in write order. The second value has a non-null cast,
                    // so reading a null there throws.
                    return RedeemedReward(
                        parcel.readSerializable() as LocalDateTime?,
                        parcel.readSerializable() as LocalDateTime,
                        Reward.CREATOR.createFromParcel(parcel),
                        parcel.readString(),
                        parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<RedeemedReward?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
