/*
 * Carries an engagement type and a win count between screens as a Parcelable; the enum is written
 * to the parcel as its constant name and the count as an int.
 */
package com.belvarex.rewards.trackengagements.ui

import android.os.Parcel
import android.os.Parcelable
import com.belvarex.rewards.common.service.model.EngagementType

data class WinsEarnedArgs(
    val engagementType: EngagementType,
    val winsEarned: Int
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<WinsEarnedArgs> {
        /**
         * Fields are read back in the order writeToParcel wrote them; if the name matches no
         * EngagementType constant, valueOf throws.
         */
        override fun createFromParcel(parcel: Parcel): WinsEarnedArgs {
            return WinsEarnedArgs(
                EngagementType.valueOf(parcel.readString()!!),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<WinsEarnedArgs?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(engagementType.name)
        parcel.writeInt(winsEarned)
    }

}
