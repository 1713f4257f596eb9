/*
 * Holds one member's profile as nullable fields that Gson reads and writes by reflection. Outside
 * code can read only bmi and nursingMother. Instances come either from Gson or from Builder, whose
 * build passes its own fields by position into the private full constructor. equals compares all
 * 22 fields one by one and hashCode is derived from them, so an unchanged profile behaves as a
 * value in sets and maps.
 */
package com.belvarex.food.profile.model

import com.google.gson.annotations.Expose
import com.belvarex.food.common.model.TrackingMode
import com.belvarex.food.settings.model.NursingMother
import com.belvarex.foundation.util.ObjectsCompat

/**
 * The no-arg primary constructor leaves every field null. Gson can create an instance through it
 * and then set the exposed fields by name.
 */
class MemberProfile() {
    // Field names are used by Gson as the JSON keys.
    @Expose private var memberId: String? = null
    @Expose private var uuid: String? = null
    @Expose private var isActivated: Boolean? = null
    @Expose private var isOnboardingCompleted: Boolean? = null
    /**
     * Renaming this or any exposed field changes its JSON key, and data stored under the old name
     * is then left unread.
     */
    @Expose private var isIsAssessmentCompleted: Boolean? = null
    @Expose private var isIsProfileCompleted: Boolean? = null
    @Expose private var firstName: String? = null
    @Expose private var birthDate: String? = null
    @Expose private var gender: String? = null
    @Expose private var height: Double? = null
    /**
     * The getter is public and the setter is private. Only the constructor and Gson's reflective
     * writes give it a value.
     */
    @Expose var bmi: Double? = null
        private set
    @Expose private var isActive: Boolean? = null
    @Expose private var weighInDay: String? = null
    @Expose private var goalWeight: Double? = null
    @Expose private var goalWeightUnits: String? = null
    @Expose private var trackingMode: TrackingMode? = null
    @Expose private var weightLossMode: String? = null
    @Expose private var swappingMode: String? = null
    /**
     * Readable from outside like bmi, and the only value Builder can set.
     */
    @Expose var nursingMother: NursingMother? = null
        private set
    @Expose private var preferredHeightWeightUnits: String? = null
    @Expose private var smartPointsActivationDate: String? = null
    @Expose private var weight: Double? = null

    /**
     * Only Builder.build calls this constructor. It first delegates to the no-arg constructor, so
     * every field starts null, and then copies each argument over. The parameters are positional
     * and many share a type, so swapped arguments in build still compile and store values in the
     * wrong fields.
     */
    private constructor(
            memberId: String?,
            uuid: String?,
            isActivated: Boolean?,
            isOnboardingCompleted: Boolean?,
            isAssessmentCompleted: Boolean?,
            isProfileCompleted: Boolean?,
            firstName: String?,
            birthDate: String?,
            gender: String?,
            height: Double?,
            bmi: Double?,
            isActive: Boolean?,
            weighInDay: String?,
            goalWeight: Double?,
            goalWeightUnits: String?,
            trackingMode: TrackingMode?,
            weightLossMode: String?,
            swappingMode: String?,
            nursingMother: NursingMother?,
            preferredHeightWeightUnits: String?,
            smartPointsActivationDate: String?,
            weight: Double?) : this() {
        this.memberId = memberId
        this.uuid = uuid
        this.isActivated = isActivated
        this.isOnboardingCompleted = isOnboardingCompleted
        // The isAssessmentCompleted and isProfileCompleted parameters go into the isIs-prefixed
        // fields.
        this.isIsAssessmentCompleted = isAssessmentCompleted
        this.isIsProfileCompleted = isProfileCompleted
        this.firstName = firstName
        this.birthDate = birthDate
        this.gender = gender
        this.height = height
        this.bmi = bmi
        this.isActive = isActive
        this.weighInDay = weighInDay
        this.goalWeight = goalWeight
        this.goalWeightUnits = goalWeightUnits
        this.trackingMode = trackingMode
        this.weightLossMode = weightLossMode
        this.swappingMode = swappingMode
        this.nursingMother = nursingMother
        this.preferredHeightWeightUnits = preferredHeightWeightUnits
        this.smartPointsActivationDate = smartPointsActivationDate
        this.weight = weight
    }

    /**
     * Returns true for the same reference and false for null or any other type. Otherwise every
     * field must match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is MemberProfile) {
            return false
        }

        // The && chain stops at the first mismatch. Two profiles that differ only in weight
        // compare all 21 earlier fields before returning false.
        return  ObjectsCompat.equals(this.memberId, other.memberId) &&
                ObjectsCompat.equals(this.uuid, other.uuid) &&
                ObjectsCompat.equals(this.isActivated, other.isActivated) &&
                ObjectsCompat.equals(this.isOnboardingCompleted, other.isOnboardingCompleted) &&
                ObjectsCompat.equals(this.isIsAssessmentCompleted, other.isIsAssessmentCompleted) &&
                ObjectsCompat.equals(this.isIsProfileCompleted, other.isIsProfileCompleted) &&
                ObjectsCompat.equals(this.firstName, other.firstName) &&
                ObjectsCompat.equals(this.birthDate, other.birthDate) &&
                ObjectsCompat.equals(this.gender, other.gender) &&
                ObjectsCompat.equals(this.height, other.height) &&
                ObjectsCompat.equals(this.bmi, other.bmi) &&
                ObjectsCompat.equals(this.isActive, other.isActive) &&
                ObjectsCompat.equals(this.weighInDay, other.weighInDay) &&
                ObjectsCompat.equals(this.goalWeight, other.goalWeight) &&
                ObjectsCompat.equals(this.goalWeightUnits, other.goalWeightUnits) &&
                ObjectsCompat.equals(this.trackingMode, other.trackingMode) &&
                ObjectsCompat.equals(this.weightLossMode, other.weightLossMode) &&
                ObjectsCompat.equals(this.swappingMode, other.swappingMode) &&
                ObjectsCompat.equals(this.nursingMother, other.nursingMother) &&
                ObjectsCompat.equals(this.preferredHeightWeightUnits, other.preferredHeightWeightUnits) &&
                ObjectsCompat.equals(this.smartPointsActivationDate, other.smartPointsActivationDate) &&
                ObjectsCompat.equals(this.weight, other.weight)
    }
    override fun hashCode(): Int = ObjectsCompat.hash(memberId, uuid, isActivated, isOnboardingCompleted, isIsAssessmentCompleted,
            isIsProfileCompleted, firstName, birthDate, gender, height, bmi, isActive, weighInDay,
            goalWeight, goalWeightUnits, trackingMode, weightLossMode, swappingMode,
            nursingMother, preferredHeightWeightUnits, smartPointsActivationDate, weightLossMode)

    /**
     * Builder fields named activated and onboardingCompleted feed isActivated and
     * isOnboardingCompleted.
     */
    class Builder {
        private var memberId: String? = null
        private var uuid: String? = null
        private var firstName: String? = null
        private var birthDate: String? = null
        private var gender: String? = null
        private var isActive: Boolean? = null
        private var activated: Boolean? = null
        private var onboardingCompleted: Boolean? = null
        private var isAssessmentCompleted: Boolean? = null
        private var isProfileCompleted: Boolean? = null
        private var height: Double? = null
        private var bmi: Double? = null
        private var weighInDay: String? = null
        private var goalWeight: Double? = null
        private var goalWeightUnits: String? = null
        private var trackingMode: TrackingMode? = null
        private var weightLossMode: String? = null
        private var swappingMode: String? = null
        private var nursingMother: NursingMother? = null
        private var preferredHeightWeightUnits: String? = null
        private var smartPointsActivationDate: String? = null
        private var weight: Double? = null

        // Stores the value and returns this same builder so calls can chain. A second call keeps
        // the later value.
        fun withNursingMother(nursingMother: NursingMother): Builder {
            this.nursingMother = nursingMother
            return this
        }

        // Each call makes a new profile from the current builder fields.
        // Builder().withNursingMother(m).build() gives a profile with nursingMother m and the
        // other 21 fields null.
        fun build(): MemberProfile {
            return MemberProfile(memberId, uuid, activated, onboardingCompleted, isAssessmentCompleted, isProfileCompleted,
                    firstName, birthDate, gender, height, bmi, isActive, weighInDay, goalWeight, goalWeightUnits,
                    trackingMode, weightLossMode, swappingMode, nursingMother,
                    preferredHeightWeightUnits, smartPointsActivationDate, weight)
        }
    }

    /**
     * The empty companion lets other files declare extensions on MemberProfile.Companion and call
     * them on MemberProfile.
     */
    companion object
}
