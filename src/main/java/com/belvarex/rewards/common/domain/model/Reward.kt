/*
 * Describes a reward with its type, price, images and expiry, and flattens it into an Android
 * Parcel so it can be passed between components. writeToParcel and CREATOR.createFromParcel must
 * handle the same fields in the same order, because a Parcel carries no field names.
 */
package com.belvarex.rewards.common.domain.model

import android.os.Parcel
import android.os.Parcelable

import com.belvarex.rewards.common.service.model.RewardType

data class Reward(
    val id: String,
    val name: String,
    val rewardType: RewardType,
    val redeemInstructions: String?,
    val rewardExpiration: RewardExpiration,
    val description: String,
    val images: List<String>,
    val price: Int
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        // The enum is written by name, so valueOf on read throws if the name no longer matches a
        // RewardType constant.
        dest.writeString(rewardType.name)
        dest.writeString(redeemInstructions)
        // writeParcelable records the concrete RewardExpiration subclass, so reading restores
        // ValidDate, NoDate or InvalidDate through that subclass's own CREATOR.
        dest.writeParcelable(rewardExpiration, flags)
        dest.writeString(description)
        dest.writeStringList(images)
        dest.writeInt(price)
    }

    companion object CREATOR : Parcelable.Creator<Reward> {
        override fun createFromParcel(dest: Parcel): Reward {
            return Reward(
                dest.readString()!!,
                dest.readString()!!,
                RewardType.valueOf(dest.readString()!!),
                dest.readString(),
                dest.readParcelable<RewardExpiration>(Reward::class.java.classLoader)!!,
                dest.readString()!!,
                dest.createStringArrayList()!!,
                dest.readInt()
            )
        }

        override fun newArray(size: Int): Array<Reward?> {
            return arrayOfNulls(size)
        }
    }
}
