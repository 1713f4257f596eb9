package com.belvarex.activity.common.model

import com.squareup.moshi.JsonClass
import com.belvarex.activity.common.utils.DateUtils
import com.belvarex.activity.dashboard.model.PpvCalculationType
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Representation of an exercise
 *
 * Immutable copy of the data manager's HtsExercise.
 */
@JsonClass(generateAdapter = true)
data class HtsExercise(val id: String,
                       val memberId: String?,
                       val activityId: String?,
                       val name: String,
                       val providerId: String = "",
                       val minutes: Int,
                       val steps: Int,
                       val points: Int,
                       val createdAt: String?,
                       val descriptor: String?,
                       val calories: Double,
                       val providerSource: String?,
                       val trackDate: String,
                       val trackTime: String,
                       val isFavorite: Boolean = false,
                       val isSteps: Boolean = false,
                       val isEditable: Boolean = false,
                       val category: String?) {

    /**
     * Copies every field by position, so the argument order must match the primary constructor.
     */
    constructor(dmExercise: com.belvarex.datamanager.activity.model.HtsExercise) : this(
            dmExercise.id,
            dmExercise.memberId,
            dmExercise.activityId,
            dmExercise.name,
            dmExercise.providerId,
            dmExercise.minutes,
            dmExercise.steps,
            dmExercise.points,
            dmExercise.createdAt,
            dmExercise.descriptor,
            dmExercise.calories,
            dmExercise.providerSource,
            dmExercise.trackDate,
            dmExercise.trackTime,
            dmExercise.isFavorite,
            dmExercise.isSteps,
            dmExercise.isEditable,
            dmExercise.category)

    /**
     * Only providerId "cmx" yields STEPS or MANUAL; any other value, including the default empty
     * string, yields a BELNOVEL type. isSteps picks between the two types in each branch.
     */
    private fun getPpvCalcType(): PpvCalculationType {
        return if (providerId == "cmx") {
            if (isSteps) {
                PpvCalculationType.STEPS
            } else {
                PpvCalculationType.MANUAL
            }
        } else {
            if (isSteps) {
                PpvCalculationType.BELNOVEL_ROUTINE
            } else {
                PpvCalculationType.BELNOVEL_FITNESS
            }
        }
    }

    /**
     * Combines trackDate and trackTime into one timestamp; e.g. "2020-03-05" and "14:30:00" parse
     * as 2020-03-05T14:30:00 in the default time zone, then are written back with milliseconds and
     * a zone offset. parse throws ParseException if either part does not match.
     */
    fun toExercise(): Exercise {
        val date = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss",
                Locale.getDefault()).parse("$trackDate" + "T" + "$trackTime") as Date

        val recordedAt = DateUtils.toDateString(date, "yyyy-MM-dd'T'HH:mm:ss.SSSZZZ", Locale.getDefault())

        // The calculation type goes out as its lowercased enum name, e.g. BELNOVEL_ROUTINE becomes
        // "belnovel_routine". name fills two positions and the nulls fill fields this record has no
        // data for, so the argument order must match Exercise's constructor.
        return Exercise(name, null,
                getPpvCalcType().name.lowercase(Locale.ROOT),
                null, null, null,
                name, descriptor, activityId, minutes,
                null, steps, id, null, recordedAt, points,
                null, null, null, null,
                null, null, isFavorite, isEditable, isSteps, providerId, providerSource)
    }
}
