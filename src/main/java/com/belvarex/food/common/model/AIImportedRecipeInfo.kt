/*
 * Holds the source and the parse/edit flags of an imported recipe, and is both Moshi-serializable
 * through a generated adapter and Parcelable. The parcel write order in writeToParcel and the read
 * order in the Parcel constructor must match field for field.
 */
package com.belvarex.food.common.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AIImportedRecipeInfo(
    val sourceUrl: String? = null,
    val estimationId: String? = null,
    val isAIParsed: Boolean? = false,
    val isEdited: Boolean? = false
) : Parcelable {
    // Each nullable Boolean is stored as a presence flag followed by its value
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null
    )

    /**
     * A present Boolean is written as 1 then 0 or 1, and a null one as a single 0. For example,
     * isAIParsed = true writes 1,1 and null writes 0. The Parcel constructor reads the values back
     * in exactly this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sourceUrl)
        parcel.writeString(estimationId)
        isAIParsed?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        isEdited?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR because the Android framework looks up that field to rebuild
     * instances and arrays from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<AIImportedRecipeInfo> {
        override fun createFromParcel(parcel: Parcel): AIImportedRecipeInfo {
            return AIImportedRecipeInfo(parcel)
        }

        override fun newArray(size: Int): Array<AIImportedRecipeInfo?> {
            return arrayOfNulls(size)
        }
    }
}
