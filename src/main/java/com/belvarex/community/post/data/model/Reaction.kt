/*
 * Holds one reaction kind and its count, read from JSON through its @Json names and passed between
 * Android components as a Parcelable.
 */
package com.belvarex.community.post.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Reaction(
        @Json(name = "reaction_type")
        val type: Type,
        @Json(name = "count")
        val count: Int
) : Parcelable {

    enum class Type {
        @Json(name = "Love")
        LOVE,

        @Json(name = "Sad")
        SAD,

        @Json(name = "Cheer")
        CHEER,

        @Json(name = "Strong")
        STRONG,

        @Json(name = "Laugh")
        LAUGH,

        @Json(name = "total_count")
        TOTAL;

        override fun toString(): String {
            return name
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the enum name and then the count; createFromParcel must read them back in this same
     * order.
     */
    override fun writeToParcel(output: Parcel, flag: Int) {
        output.run {
            writeString(type.name)
            writeInt(count)
        }
    }

    companion object CREATOR : Parcelable.Creator<Reaction> {
        override fun createFromParcel(input: Parcel): Reaction {
            // valueOf throws IllegalArgumentException if the stored name matches no constant.
            return Reaction(Type.valueOf(input.readString()!!), input.readInt())
        }

        override fun newArray(size: Int): Array<Reaction?> {
            return arrayOfNulls(size)
        }
    }
}
