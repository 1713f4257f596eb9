/*
 * Holds optional success and failure lists of AddMembersHits, read from JSON by a Moshi adapter
 * and parcelled by hand. Each list is written as a presence flag and, when present, its size and
 * then each item's own parcel form. createFromParcel reads the same sequence back, so successes
 * must stay before failures on both sides.
 */
package com.belvarex.community.groups.common.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddMembersResponse(
    val successes: List<AddMembersHits>?,
    val failures: List<AddMembersHits>?
): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null list writes only the 0 flag. Two successes write 1, then 2, then each item's
        // three strings.
        successes?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { item ->
                item.writeToParcel(parcel, flags)
            }
        } ?: parcel.writeInt(0)

        failures?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { item ->
                item.writeToParcel(parcel, flags)
            }
        } ?: parcel.writeInt(0)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<AddMembersResponse> {
        override fun createFromParcel(parcel: Parcel) = AddMembersResponse(
                successes = if (parcel.readInt() == 0) null else (0 until parcel.readInt()).mapTo(arrayListOf()) {
                    AddMembersHits.createFromParcel(parcel)
                },
                failures = if (parcel.readInt() == 0) null else (0 until parcel.readInt()).mapTo(arrayListOf()) {
                    AddMembersHits.createFromParcel(parcel)
                }
        )

        override fun newArray(size: Int): Array<AddMembersResponse?> = arrayOfNulls(size)
    }
}
