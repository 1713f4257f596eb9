/*
 * Lists signup program variants with their JSON names. Each variant is Parcelable: it writes its
 * Kotlin constant name as a string, not its JSON name.
 */
package com.belvarex.foundation.auth.user.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class SignupProgramType : Parcelable {

    @Json(name = "fp2018")
    FP_2018,
    @Json(name = "fp2020")
    FP_2020,
    @Json(name = "switchingZPF")
    SWITCHING_ZPF,
    @Json(name = "food2022v2")
    FP_2022,
    @Json(name = "food2022v2switch")
    FOOD_2022_SWITCH,
    @Json(name = "food2022v2current")
    FOOD_2022_CURRENT,
    @Json(name = "food2022v3-diabetes")
    FOOD_2022_V3_DIABETES,
    @Json(name = "food2022v3")
    FOOD_2022_V3;

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SignupProgramType> = object : Parcelable.Creator<SignupProgramType> {
            // valueOf reads that name back. A name that is not among the constants throws
            // IllegalArgumentException, and a null string throws NullPointerException.
            override fun createFromParcel(parcel: Parcel): SignupProgramType =
                    valueOf(parcel.readString()!!)

            override fun newArray(size: Int): Array<SignupProgramType?> = arrayOfNulls(size)
        }
    }
}
