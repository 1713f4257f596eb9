package com.belvarex.activity.common.model

import com.belvarex.activity.dashboard.model.PpvCalculationType
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * A tracked exercise as the activity service gives it (written from its callers and its generated
 * ExerciseJsonAdapter: the 27 properties in the adapter's order, each with a default).
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class Exercise(
    var sourceName: String? = null,
    var ppvCalcDate: String? = null,
    var ppvCalcType: String? = null,
    var code: String? = null,
    var memberId: String? = null,
    var coreId: String? = null,
    var type: String? = null,
    var descriptor: String? = null,
    var eid: String? = null,
    var duration: Int? = null,
    var version: Int? = null,
    var steps: Int? = null,
    var _id: String? = null,
    var lastUpdated: String? = null,
    var startDate: String? = null,
    var fitPoints: Int? = null,
    var activityPoints: Float? = null,
    var completedAtStr: String? = null,
    var tzOffset: String? = null,
    var calories: Float? = null,
    var currentWeightInKG: Float? = null,
    var isAmbulatory: Boolean? = null,
    var isFavorite: Boolean? = null,
    var isEditable: Boolean = false,
    var isSteps: Boolean = false,
    var providerId: String? = null,
    var providerSource: String? = null,
) : Parcelable {
    /** The day the screens show for this exercise, when the server names one. */
    @IgnoredOnParcel
    var displayDate: String? = null

    /** Manual and step entries open for editing; FitBreak entries, combined per day, never do. */
    fun canHandleClick(): Boolean {
        val calculationType = PpvCalculationType.getType(this)
        val isManualOrSteps = calculationType == PpvCalculationType.MANUAL || calculationType == PpvCalculationType.STEPS
        return isManualOrSteps && !"FitBreak".equals(type, ignoreCase = true)
    }

    /** An exercise of the FP2 catalogue carries its eid. */
    fun hasFP2Eid(): Boolean = !eid.isNullOrEmpty()
}
