/*
 * Carries the engagement type, frequency type and wins count to the card interaction screen
 * through a Bundle. It flattens them into a Parcel, writing each enum as its constant name and the
 * count as an int, and rebuilds them in that same order.
 */
package com.belvarex.rewards.trackengagements.ui

import android.os.Parcel
import android.os.Parcelable
import com.belvarex.rewards.common.service.model.EngagementType
import com.belvarex.rewards.common.service.model.FrequencyType

data class CardInteractionArgs(val engagementType: EngagementType,
                               val frequencyType: FrequencyType,
                               val winsEarnable: Int) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(engagementType.name)
        dest.writeString(frequencyType.name)
        dest.writeInt(winsEarnable)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CardInteractionArgs> {
        override fun createFromParcel(parcel: Parcel): CardInteractionArgs {
            // Reads fields in exactly the order writeToParcel wrote them (type name, frequency
            // name, int), so reordering either side breaks restoration; valueOf throws if a stored
            // name matches no constant.
            return CardInteractionArgs(EngagementType.valueOf(parcel.readString()),
                FrequencyType.valueOf(parcel.readString()),
                parcel.readInt())
        }

        override fun newArray(size: Int): Array<CardInteractionArgs?> {
            return arrayOfNulls(size)
        }
    }
}
