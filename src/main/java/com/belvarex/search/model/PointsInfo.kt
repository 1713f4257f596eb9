/*
 * Holds one search model's id, optional sub-item and three optional nutrient amounts, all
 * defaulting to null, and moves it through JSON via the generated Moshi adapter and through an
 * Android Parcel by hand. writeToParcel and Creator.createFromParcel must handle the fields in the
 * same order with the same presence flags, or every later field is misread.
 */
package com.belvarex.search.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PointsInfo(
    @Json(name = "_id")
    val id: String? = null,
    val subItems: SubItem? = null,
    val vegetableServings: Float? = null,
    val glpServings: Float? = null,
    val proteinGrams: Float? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The id needs no presence flag because writeString accepts null.
        parcel.writeString(id)
        // Nullable values are prefixed with a 0/1 presence flag
        if (subItems == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // SubItem writes its own fields inline, right after its flag.
            subItems.writeToParcel(parcel, flags)
        }
        if (vegetableServings == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(vegetableServings)
        }
        if (glpServings == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(glpServings)
        }
        if (proteinGrams == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(proteinGrams)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<PointsInfo> {
        /**
         * Reads each flag in field order; a 0 flag means no value was written, so nothing more is
         * read for that field.
         */
        override fun createFromParcel(parcel: Parcel): PointsInfo {
            return PointsInfo(
                parcel.readString(),
                if (parcel.readInt() == 0) null else SubItem.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                if (parcel.readInt() == 0) null else parcel.readFloat()
            )
        }

        override fun newArray(size: Int): Array<PointsInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PointsInfo> = Creator()
    }
}
