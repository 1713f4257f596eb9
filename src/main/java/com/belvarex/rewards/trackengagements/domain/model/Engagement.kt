/*
 * Holds one engagement's type, earnable wins, maximum count and frequency, and orders engagements
 * by their type's position. It can be written to and read back from a Parcel.
 */
package com.belvarex.rewards.trackengagements.domain.model

import android.os.Parcel
import android.os.Parcelable

import com.belvarex.rewards.common.service.model.EngagementType
import com.belvarex.rewards.common.service.model.FrequencyType

/**
 * Individual engagement mapped from the backend engagements response, keyed by its [EngagementType].
 * Ordered by the position of its type.
 */
data class Engagement(
    val type: EngagementType,
    val winsEarnable: Int,
    val countMax: Int,
    val frequencyType: FrequencyType
) : Parcelable, Comparable<Engagement> {

    /**
     * A positive result puts this engagement after the other one; for example, positions 4 and 1
     * give 3.
     */
    override fun compareTo(other: Engagement): Int = type.position - other.type.position

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Engagement> = object : Parcelable.Creator<Engagement> {
            // Reads fields in the exact order writeToParcel writes them. Enum values are rebuilt
            // from their names, and valueOf throws for an unknown name.
            override fun createFromParcel(source: Parcel): Engagement = Engagement(
                source.readString().run { EngagementType.valueOf(this) },
                source.readInt(),
                source.readInt(),
                source.readString().run { FrequencyType.valueOf(this) }
            )

            override fun newArray(size: Int): Array<Engagement?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * Enums are stored by name, so the order of enum constants can change without breaking
     * parcels.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(type.name)
            writeInt(winsEarnable)
            writeInt(countMax)
            writeString(frequencyType.name)
        }
    }
}
