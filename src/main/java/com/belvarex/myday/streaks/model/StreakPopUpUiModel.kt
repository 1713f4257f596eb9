/*
 * Carries a streak pop-up's type, credit interval and wins earned, and implements Parcelable by
 * hand so it can be passed in Android bundles and intents.
 */
package com.belvarex.myday.streaks.model

import android.os.Parcel
import android.os.Parcelable

data class StreakPopUpUiModel(
    val streakType: StreakType,
    val creditIntervalDays: Int,
    val winsEarned: Int
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The type is written by its enum name, followed by the two ints, and createFromParcel must
     * read them back in this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(streakType.name)
        parcel.writeInt(creditIntervalDays)
        parcel.writeInt(winsEarned)
    }

    class Creator : Parcelable.Creator<StreakPopUpUiModel> {

        override fun createFromParcel(parcel: Parcel): StreakPopUpUiModel {
            // valueOf throws if the stored name no longer matches a StreakType constant.
            return StreakPopUpUiModel(
                StreakType.valueOf(parcel.readString()!!),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<StreakPopUpUiModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<StreakPopUpUiModel> = Creator()
    }
}
