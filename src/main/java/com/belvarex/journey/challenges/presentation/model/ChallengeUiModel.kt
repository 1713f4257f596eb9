/*
 * Holds one challenge's data for display, turns its private fields into localized strings through
 * Android Resources, and saves itself to a Parcel and restores itself from one. The
 * remaining-duration, start-day, and time-until-start labels all go through getDurationLabels,
 * which picks a plural resource from a DurationTimeUnit. Each optional label (participants, earns
 * count, most recent earn) comes with a matching visibility check for the view to consult.
 * writeToParcel and Creator.createFromParcel must handle fields in exactly the same order, and
 * CREATOR exposes the Creator to the framework.
 */
package com.belvarex.journey.challenges.presentation.model

import android.content.res.Resources
import android.os.Parcel
import android.os.Parcelable
import com.belvarex.journey.R
import com.belvarex.journey.challenges.presentation.model.DurationTimeUnit.TimeUnit
import com.belvarex.journey.common.extensions.formatDisplayString
import com.belvarex.journey.common.extensions.getStringOrEmpty
import com.belvarex.rewards.challenges.domain.model.TimePeriod

/**
 * Every constructor parameter has a default, so an instance can be built with no arguments; most
 * private fields are reachable only through the formatted getters below.
 */
data class ChallengeUiModel(
    val challengeId: String = "",
    private val ruleId: String = "",
    val ruleRef: String = "",
    val title: String = "",
    private val shortDescription: String = "",
    val description: String = "",
    val imageUrl: String = "",
    val category: String = "",
    val trackedDays: String = "",
    private val rulesHeader: String = "",
    private val rulesDescription: String = "",
    private val headerGradientColors: String = "",
    private val badgeTagRes: Int = 0,
    private val participants: Int? = null,
    val progressPercentage: Int = 0,
    private val totalTimesEarned: Int = 0,
    private val startingDayOfWeek: String = "",
    private val localStartDateFormatted: String = "",
    private val localEndDateFormatted: String = "",
    private val totalDuration: DurationTimeUnit = DurationTimeUnit(),
    private val remainingDuration: DurationTimeUnit = DurationTimeUnit(),
    val challengeJoinedState: ChallengeJoinedState = ChallengeJoinedState.NotJoined(),
    private val isCompleted: Boolean = false,
    private val startCountDownRemainingTime: CountDownRemainingTime = CountDownRemainingTime(),
    private val postJoinedAction: String = "",
    private val showStartNowButton: Boolean = true,
    private val showStartNextWeekButton: Boolean = true,
    private val localMostRecentEarnFormatted: String? = null,
    val timePeriod: TimePeriod = TimePeriod.CURRENT
) : ChallengeBaseUiModel, Parcelable {

    /**
     * Computed once at construction; a null participants count gives an empty string here.
     */
    private val numberOfParticipantsFormatted: String =
        participants?.formatDisplayString() ?: ""
    private val placeHolderIcon: Int = R.drawable.badge_challenges_earned_placeholder

    /**
     * A completed challenge shows the completion text and ignores remainingDuration; otherwise the
     * remaining duration's plural label is placed into the remaining-time template.
     */
    fun getRemainingDurationLabel(resources: Resources): String {
        return if (isCompleted) resources.getStringOrEmpty(R.string.challenges_complete)
        else resources.getStringOrEmpty(
            R.string.challenges_duration_remaining,
            getDurationLabels(resources, remainingDuration)
        )
    }

    /**
     * Only the first character is uppercased, so "monday" becomes "Monday" before being combined
     * with the total duration label.
     */
    fun getStartDayAndDuration(resources: Resources): String = resources.getStringOrEmpty(
        R.string.rewards_start_of_challenge_and_duration,
        startingDayOfWeek.replaceFirstChar { it.uppercase() },
        getDurationLabels(resources, totalDuration)
    )

    /**
     * Callers should check this before using getParticipantsLabel, which would otherwise format
     * the empty string built for a null count.
     */
    fun isParticipantsVisible() = participants != null

    fun getParticipantsLabel(resources: Resources): String {
        return resources.getString(
            R.string.challenge_participants,
            numberOfParticipantsFormatted
        )
    }

    /**
     * Only the ActiveAndJoined and JoinedAndUpComing states count as opted in; NotJoined and any
     * other state return false.
     */
    fun isOptedIn(): Boolean {
        return challengeJoinedState is ChallengeJoinedState.ActiveAndJoined ||
            challengeJoinedState is ChallengeJoinedState.JoinedAndUpComing
    }

    /**
     * The when over TimeUnit has no else branch, so a new unit needs a new plural resource here.
     * The duration is passed twice: once as the quantity that selects the plural form and once as
     * the format argument, so a duration of 3 with DAYS picks the day plural's form for 3 and
     * inserts 3.
     */
    private fun getDurationLabels(resources: Resources, durationTimeUnit: DurationTimeUnit) = resources.getQuantityString(
        when (durationTimeUnit.timeUnit) {
            TimeUnit.WEEKS -> R.plurals.challenges_week_plurals
            TimeUnit.DAYS -> R.plurals.challenges_day_plurals
            TimeUnit.HOURS -> R.plurals.challenges_hour_plurals
            TimeUnit.MINUTES -> R.plurals.challenges_minute_plurals
            TimeUnit.SECONDS -> R.plurals.challenges_second_plurals
        },
        durationTimeUnit.duration,
        durationTimeUnit.duration
    )

    /**
     * Under one day the text is built by hand without zero padding, so 5 hours and 7 minutes gives
     * "5h : 7m"; longer waits use the countdown's own DurationTimeUnit label.
     */
    fun getRemainingTimeUntilStart(resources: Resources): String {
        val remainingTime = if (startCountDownRemainingTime.isLessThanOneDay()) {
            "${startCountDownRemainingTime.hours}h : ${startCountDownRemainingTime.minutes}m"
        } else {
            getDurationLabels(resources, startCountDownRemainingTime.durationTimeUnit)
        }
        return resources.getStringOrEmpty(R.string.challenges_start_left, remainingTime)
    }

    /**
     * Returns an empty string when no recent earn date is set, matching
     * isMostRecentEarnedDateVisible.
     */
    fun getMostRecentEarnDate(resources: Resources): String {
        return localMostRecentEarnFormatted?.let {
            resources.getStringOrEmpty(
                R.string.challenge_most_recent_earn_date,
                it
            )
        } ?: ""
    }

    /**
     * A count of 0 or 1 yields an empty tag, and 3 yields "3x"; the threshold matches
     * isEarnsCountTagVisible.
     */
    fun getEarnsCountTag(): String {
        return if (totalTimesEarned > 1) "${totalTimesEarned}x" else ""
    }

    fun isMostRecentEarnedDateVisible() = localMostRecentEarnFormatted != null

    fun isEarnsCountTagVisible() = totalTimesEarned > 1

    /**
     * The order of writes is the parcel layout; createFromParcel reads the same fields in the same
     * order, so any added field must go in the same position in both.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(challengeId)
        parcel.writeString(ruleId)
        parcel.writeString(ruleRef)
        parcel.writeString(title)
        parcel.writeString(shortDescription)
        parcel.writeString(description)
        parcel.writeString(imageUrl)
        parcel.writeString(category)
        parcel.writeString(trackedDays)
        parcel.writeString(rulesHeader)
        parcel.writeString(rulesDescription)
        parcel.writeString(headerGradientColors)
        parcel.writeInt(badgeTagRes)
        // Presence flag, followed by the value when there is one
        if (participants == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(participants)
        }
        parcel.writeInt(progressPercentage)
        parcel.writeInt(totalTimesEarned)
        parcel.writeString(startingDayOfWeek)
        parcel.writeString(localStartDateFormatted)
        parcel.writeString(localEndDateFormatted)
        // Nested values are written inline through their own writeToParcel with no type header, so
        // they are read back directly through their CREATOR.
        totalDuration.writeToParcel(parcel, flags)
        remainingDuration.writeToParcel(parcel, flags)
        // writeParcelable records the concrete subclass, which is why the read side passes a class
        // loader to rebuild the right ChallengeJoinedState.
        parcel.writeParcelable(challengeJoinedState, flags)
        // Booleans are stored as 1 or 0 and read back as "not equal to 0".
        parcel.writeInt(if (isCompleted) 1 else 0)
        startCountDownRemainingTime.writeToParcel(parcel, flags)
        parcel.writeString(postJoinedAction)
        parcel.writeInt(if (showStartNowButton) 1 else 0)
        parcel.writeInt(if (showStartNextWeekButton) 1 else 0)
        // This is the only string that may be null, so the read side takes it without a non-null
        // assertion.
        parcel.writeString(localMostRecentEarnFormatted)
        // The enum is stored by name; TimePeriod.valueOf throws IllegalArgumentException if the
        // name matches no constant.
        parcel.writeString(timePeriod.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ChallengeUiModel> {
        /**
         * Named arguments are evaluated in the order written, so the reads run top to bottom. For
         * participants, the presence flag is read first, and the value is read only when that flag
         * is non-zero. The !! assertions throw if a parcel not produced by writeToParcel holds
         * null strings.
         */
        override fun createFromParcel(parcel: Parcel): ChallengeUiModel {
            return ChallengeUiModel(
                challengeId = parcel.readString()!!,
                ruleId = parcel.readString()!!,
                ruleRef = parcel.readString()!!,
                title = parcel.readString()!!,
                shortDescription = parcel.readString()!!,
                description = parcel.readString()!!,
                imageUrl = parcel.readString()!!,
                category = parcel.readString()!!,
                trackedDays = parcel.readString()!!,
                rulesHeader = parcel.readString()!!,
                rulesDescription = parcel.readString()!!,
                headerGradientColors = parcel.readString()!!,
                badgeTagRes = parcel.readInt(),
                participants = if (parcel.readInt() == 0) null else parcel.readInt(),
                progressPercentage = parcel.readInt(),
                totalTimesEarned = parcel.readInt(),
                startingDayOfWeek = parcel.readString()!!,
                localStartDateFormatted = parcel.readString()!!,
                localEndDateFormatted = parcel.readString()!!,
                totalDuration = DurationTimeUnit.CREATOR.createFromParcel(parcel),
                remainingDuration = DurationTimeUnit.CREATOR.createFromParcel(parcel),
                challengeJoinedState = parcel.readParcelable<ChallengeJoinedState>(ChallengeUiModel::class.java.classLoader)!!,
                isCompleted = parcel.readInt() != 0,
                startCountDownRemainingTime = CountDownRemainingTime.CREATOR.createFromParcel(parcel),
                postJoinedAction = parcel.readString()!!,
                showStartNowButton = parcel.readInt() != 0,
                showStartNextWeekButton = parcel.readInt() != 0,
                localMostRecentEarnFormatted = parcel.readString(),
                timePeriod = TimePeriod.valueOf(parcel.readString()!!)
            )
        }

        /**
         * Returns an array of nulls of the requested size, as Parcelable.Creator expects.
         */
        override fun newArray(size: Int): Array<ChallengeUiModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChallengeUiModel> = Creator()
    }
}
