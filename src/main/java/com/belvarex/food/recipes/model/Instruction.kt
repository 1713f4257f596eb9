package com.belvarex.food.recipes.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One step of a recipe's directions, as the recipe service sends it (InstructionJsonAdapter).
 * Written from its callers: the tree lacked it.
 */
@JsonClass(generateAdapter = true)
data class Instruction(
    @Json(name = "_id")
    val id: String? = null,
    val instruction: String? = null,
    val sequenceId: Int? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(instruction)
        if (sequenceId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(sequenceId)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Instruction> = object : Parcelable.Creator<Instruction> {
            override fun createFromParcel(parcel: Parcel): Instruction = Instruction(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )

            override fun newArray(size: Int): Array<Instruction?> = arrayOfNulls(size)
        }
    }
}
