/*
 * Holds an id, an instruction text and an optional sequence number, read from JSON by a Moshi
 * adapter and passed between Android components as a Parcelable. formattedInstruction is not a
 * constructor parameter, so it is not parceled and is left out of equals and hashCode.
 */
package com.belvarex.e2etrackingflow.data.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.belvarex.e2etrackingflow.details.common.util.HtmlUtil

@JsonClass(generateAdapter = true)
data class Instruction(
    @Json(name = "_id")
    val id: String? = null,
    val instruction: String? = null,
    val sequenceId: Int? = null,
) : Parcelable {

    val formattedInstruction : String = HtmlUtil.fromHtml(instruction).toString()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order must match the read order in createFromParcel: id, then instruction,
        // then the flag and value.
        parcel.writeString(id)
        parcel.writeString(instruction)
        // A leading 0/1 flag marks whether sequenceId is present
        if (sequenceId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(sequenceId)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Instruction> {
        override fun createFromParcel(parcel: Parcel): Instruction {
            return Instruction(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<Instruction?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Instruction> = Creator()
    }
}
