/*
 * Carries the assessment settings that the question screen model embeds, and lets them cross
 * Android Parcel boundaries. Equality, hashing and toString are written out over all four fields,
 * including the private show-assessment flag, so instances with the same values compare equal.
 * writeToParcel and Creator must stay in step, because a field added or reordered in one has to
 * change in the other.
 */
package com.belvarex.onboarding.zpfassessment.newmembers.presentation.uimodel

import android.os.Parcel
import android.os.Parcelable
import com.belvarex.foundation.auth.user.model.SignupProgramType
import com.belvarex.onboarding.common.ZpfAssessmentLoadScreen

class ZpfAssessmentSettingsModel(
    val signupProgramType: SignupProgramType = SignupProgramType.FP_2022,
    val assessmentLoadScreen: ZpfAssessmentLoadScreen = ZpfAssessmentLoadScreen.NONE,
    private val shouldShowAssessment: Boolean = false,
    val allowSkipAssessment: Boolean = false
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ZpfAssessmentSettingsModel) return false

        if (signupProgramType != other.signupProgramType) return false
        if (assessmentLoadScreen != other.assessmentLoadScreen) return false
        if (shouldShowAssessment != other.shouldShowAssessment) return false
        if (allowSkipAssessment != other.allowSkipAssessment) return false

        return true
    }

    override fun hashCode(): Int {
        var result = signupProgramType.hashCode()
        result = 31 * result + assessmentLoadScreen.hashCode()
        result = 31 * result + shouldShowAssessment.hashCode()
        result = 31 * result + allowSkipAssessment.hashCode()
        return result
    }

    override fun toString(): String {
        return "ZpfAssessmentSettingsModel(signupProgramType=$signupProgramType, assessmentLoadScreen=$assessmentLoadScreen, shouldShowAssessment=$shouldShowAssessment, allowSkipAssessment=$allowSkipAssessment)"
    }

    /**
     * Writes the parcelable program type, then the enum name, then the two flags as 1 or 0;
     * createFromParcel reads them back in exactly this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(signupProgramType, flags)
        parcel.writeString(assessmentLoadScreen.name)
        parcel.writeInt(if (shouldShowAssessment) 1 else 0)
        parcel.writeInt(if (allowSkipAssessment) 1 else 0)
    }

    class Creator : Parcelable.Creator<ZpfAssessmentSettingsModel> {
        override fun createFromParcel(parcel: Parcel): ZpfAssessmentSettingsModel {
            // A null program type or load-screen name throws on !!, and a name that is not a
            // ZpfAssessmentLoadScreen constant makes valueOf throw; any nonzero int reads as true.
            return ZpfAssessmentSettingsModel(
                parcel.readParcelable<SignupProgramType>(ZpfAssessmentSettingsModel::class.java.classLoader)!!,
                ZpfAssessmentLoadScreen.valueOf(parcel.readString()!!),
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ZpfAssessmentSettingsModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ZpfAssessmentSettingsModel> = Creator()
    }
}
