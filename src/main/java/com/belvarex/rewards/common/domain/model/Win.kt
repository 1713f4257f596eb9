package com.belvarex.rewards.common.domain.model

import android.os.Parcel
import android.os.Parcelable

import com.belvarex.rewards.common.service.model.EngagementType

import org.joda.time.LocalDateTime

/**
 * One credit the member earned: its engagement, how many wins it gave and when. Parcelled in
 * [UserWins] (the type by name, the count, the date as Serializable).
 */
data class Win(
    val type: EngagementType,
    val howManyWins: Int,
    val date: LocalDateTime
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type.name)
        dest.writeInt(howManyWins)
        dest.writeSerializable(date)
    }

    companion object CREATOR : Parcelable.Creator<Win> {
        override fun createFromParcel(parcel: Parcel): Win = Win(
            EngagementType.valueOf(parcel.readString()!!),
            parcel.readInt(),
            parcel.readSerializable() as LocalDateTime
        )

        override fun newArray(size: Int): Array<Win?> = arrayOfNulls(size)
    }
}
