/*
 * Holds the data for the milestone-earned modal and turns it into localized text inside Compose.
 * Two companion maps give each milestone's amount and unit, which feed the title and summary. The
 * goal milestone takes its own subtitle and summary strings. The class packs itself into a Parcel
 * by hand and restores itself through CREATOR, and equals and hashCode compare all five fields.
 */
package com.belvarex.weightmilestone.ui.models

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.belvarex.foundation.mvi.ObfuscatedLog
import com.belvarex.weightmilestone.R
import com.belvarex.weightmilestone.domain.model.WeightMilestoneName
import com.belvarex.weightmilestone.extensions.formatDateTime
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone

/**
 * trackedValue is never shown: it is only parceled and compared in equals and hashCode.
 */
class MilestoneEarnedUiModel(
    private val firstName: String,
    private val name: WeightMilestoneName,
    private val trackedValue: Double,
    private val trackedDate: Instant,
    val imageUrl: String
) : Parcelable, ObfuscatedLog {

    fun isGoalMilestone(): Boolean =
        name == WeightMilestoneName.Goal

    @Composable
    fun weightLossWithUnit(): String {
        // Pounds are checked before kilograms, and a name in neither map gives "". For example,
        // Goal yields "", while TenKg formats weight_milestones_kg with 10.
        return if (poundsWeightLoss.containsKey(name)) {
            stringResource(id = R.string.weight_milestones_lb, poundsWeightLoss[name]!!)
        } else if (kgWeightLoss.containsKey(name)) {
            stringResource(id = R.string.weight_milestones_kg, kgWeightLoss[name]!!)
        } else ""
    }

    /**
     * Embeds weightLossWithUnit, so for the goal milestone the title is formatted with an empty
     * amount.
     */
    val title: String
        @Composable get() = stringResource(id = R.string.weight_milestones_earned_modal_title, weightLossWithUnit())

    val subTitle: String
        @Composable get() =
            if (isGoalMilestone())
                stringResource(id = R.string.weight_milestones_earned_modal_goal_subtitle)
            else
                stringResource(id = R.string.weight_milestones_earned_modal_subtitle)

    val earnedOn: String
        @Composable get() {
            // Formats in UTC rather than the device zone. If formatting returns null, the caption
            // gets an empty date.
            val date = trackedDate.formatDateTime("MM/dd/yy", TimeZone.UTC)
            return stringResource(id = R.string.weight_milestones_earned_modal_caption, date ?: "")
        }

    val summary: String
        @Composable get() =
            if (isGoalMilestone())
                /**
                 * The goal summary takes only the first name, with no weight amount.
                 */
                stringResource(id = R.string.weight_milestones_earned_modal_goal_summary, firstName)
            else
                stringResource(id = R.string.weight_milestones_earned_modal_summary, firstName, weightLossWithUnit())

    override fun toString(): String {
        return this.toObfuscatedString()
    }

    override fun describeContents() = 0

    /**
     * The writes run in the same order createFromParcel reads them back; reordering either side
     * breaks restoring.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(firstName)
        // The enum constant's name is written, and valueOf turns it back into the entry.
        dest.writeString(name.name)
        dest.writeDouble(trackedValue)
        dest.writeValue(trackedDate)
        dest.writeString(imageUrl)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MilestoneEarnedUiModel) return false
        if (firstName != other.firstName) return false
        if (name != other.name) return false
        // Double.compareTo is used rather than ==, so NaN equals NaN and 0.0 differs from -0.0.
        // This matches Double.hashCode below.
        if (trackedValue.compareTo(other.trackedValue) != 0) return false
        if (trackedDate != other.trackedDate) return false
        if (imageUrl != other.imageUrl) return false
        return true
    }

    /**
     * Combines the same five fields as equals with the usual multiplier 31, so equal models hash
     * equally.
     */
    override fun hashCode(): Int {
        var result = firstName.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + trackedValue.hashCode()
        result = 31 * result + trackedDate.hashCode()
        result = 31 * result + imageUrl.hashCode()
        return result
    }

    companion object {
        /**
         * Maps each pound milestone to the number shown in its text; for example, FourteenPounds
         * shows 14.
         */
        private val poundsWeightLoss = mapOf(
            WeightMilestoneName.FivePounds to 5,
            WeightMilestoneName.SevenPounds to 7,
            WeightMilestoneName.TenPounds to 10,
            WeightMilestoneName.FourteenPounds to 14,
            WeightMilestoneName.FifteenPounds to 15,
            WeightMilestoneName.TwentyPounds to 20,
            WeightMilestoneName.TwentyOnePounds to 21,
            WeightMilestoneName.TwentyFivePounds to 25,
            WeightMilestoneName.ThirtyPounds to 30,
            WeightMilestoneName.FortyPounds to 40,
            WeightMilestoneName.FiftyPounds to 50,
            WeightMilestoneName.SeventyFivePounds to 75,
            WeightMilestoneName.HundredPounds to 100,
            WeightMilestoneName.HundredTwentyFivePounds to 125,
            WeightMilestoneName.HundredFiftyPounds to 150,
            WeightMilestoneName.TwoHundredsPounds to 200
        )

        /**
         * Kilogram counterpart of the pound map, consulted only when the name isn't a pound
         * milestone.
         */
        private val kgWeightLoss = mapOf(
            WeightMilestoneName.ThreeKg to 3,
            WeightMilestoneName.FiveKg to 5,
            WeightMilestoneName.TenKg to 10,
            WeightMilestoneName.FifteenKg to 15,
            WeightMilestoneName.TwentyKg to 20,
            WeightMilestoneName.TwentyFiveKg to 25,
            WeightMilestoneName.ThirtyKg to 30,
            WeightMilestoneName.ThirtyFiveKg to 35,
            WeightMilestoneName.FortyKg to 40,
            WeightMilestoneName.FiftyKg to 50,
            WeightMilestoneName.SeventyFiveKg to 75,
            WeightMilestoneName.HundredKg to 100
        )

        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<MilestoneEarnedUiModel> =
            object : Parcelable.Creator<MilestoneEarnedUiModel> {
                // A null string in the parcel fails on !!, an unknown milestone name makes valueOf
                // throw, and a non-Instant value fails the cast.
                override fun createFromParcel(parcel: Parcel): MilestoneEarnedUiModel =
                    MilestoneEarnedUiModel(
                        parcel.readString()!!,
                        WeightMilestoneName.valueOf(parcel.readString()!!),
                        parcel.readDouble(),
                        parcel.readValue(MilestoneEarnedUiModel::class.java.classLoader) as Instant,
                        parcel.readString()!!
                    )

                // Returns a null-filled array of the requested size, as Parcelable.Creator
                // requires.
                override fun newArray(size: Int): Array<MilestoneEarnedUiModel?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
