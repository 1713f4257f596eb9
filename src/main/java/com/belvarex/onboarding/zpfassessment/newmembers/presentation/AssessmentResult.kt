package com.belvarex.onboarding.zpfassessment.newmembers.presentation

import android.os.Parcel
import android.os.Parcelable

import com.belvarex.foundation.auth.user.model.ActivityGoalSettings
import com.belvarex.foundation.auth.user.model.ProgramPlan

/**
 * The result of the assessment, parcelable so it can be passed along.
 *
 * @param hasDiabetes true if the answer was yes
 * @param activityGoalSettings the activity goal settings
 * @param zpfMix the core foods mix string list
 * @param programPlan the program plan
 */
data class AssessmentResult(
    val hasDiabetes: Boolean = false,
    val activityGoalSettings: ActivityGoalSettings? = null,
    val zpfMix: List<String> = emptyList(),
    val programPlan: ProgramPlan = ProgramPlan.MAX_POINTS_SIMPLE
) : Parcelable {

    /**
     * Fields are written in a fixed order, and createFromParcel must read them back in exactly
     * that order. Adding or reordering a field means changing both sides together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (hasDiabetes) 1 else 0)
        parcel.writeSerializable(activityGoalSettings)
        parcel.writeStringList(zpfMix)
        // The plan is stored by enum name, so renaming a ProgramPlan constant makes valueOf throw
        // when an older parcel is read.
        parcel.writeString(programPlan.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AssessmentResult> {
            override fun createFromParcel(parcel: Parcel): AssessmentResult {
                // A null goal settings value survives the round trip because readSerializable
                // returns null and the cast is nullable.
                return AssessmentResult(
                    parcel.readInt() != 0,
                    parcel.readSerializable() as ActivityGoalSettings?,
                    parcel.createStringArrayList()!!,
                    ProgramPlan.valueOf(parcel.readString()!!)
                )
            }

            override fun newArray(size: Int): Array<AssessmentResult?> {
                return arrayOfNulls(size)
            }
        }
    }
}
