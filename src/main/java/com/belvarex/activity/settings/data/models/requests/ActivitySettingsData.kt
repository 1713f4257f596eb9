/*
 * Holds whether the goal is shown and the goal settings; Moshi reads it from JSON, and it is
 * passed between Android components as a Parcelable. In the parcel, the nullable flag is a
 * presence int plus a value int, followed by the goal settings as a Serializable, and the creator
 * reads them back in that same order.
 */
package com.belvarex.activity.settings.data.models.requests

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass
import com.belvarex.foundation.auth.user.model.ActivityGoalSettings

@JsonClass(generateAdapter = true)
data class ActivitySettingsData(
    val showGoal: Boolean? = null,
    val activityGoalSettings: ActivityGoalSettings? = null
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A leading 0 marks a null showGoal; otherwise 1 followed by the value
        if (showGoal == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Example: false is written as 1 then 0, true as 1 then 1.
            out.writeInt(if (showGoal) 1 else 0)
        }
        out.writeSerializable(activityGoalSettings)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActivitySettingsData> =
            object : Parcelable.Creator<ActivitySettingsData> {
                override fun createFromParcel(parcel: Parcel): ActivitySettingsData =
                    ActivitySettingsData(
                        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        parcel.readSerializable() as ActivityGoalSettings?
                    )

                override fun newArray(size: Int): Array<ActivitySettingsData?> =
                    arrayOfNulls(size)
            }
    }
}
