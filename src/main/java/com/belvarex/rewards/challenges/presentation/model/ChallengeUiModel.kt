/*
 * Holds everything a challenge screen shows, with a default for every field. It turns raw counts,
 * durations and join state into display strings, using either Android `Resources` or Compose
 * string lookups. Duration text always goes through one plural resource per `TimeUnit`. Parceling
 * is written by hand: `writeToParcel` writes the fields in one fixed sequence, and `CREATOR` reads
 * them back in that same sequence by passing them to the constructor in order.
 */
package com.belvarex.rewards.challenges.presentation.model

import android.content.res.Resources
import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import com.belvarex.rewards.R
import com.belvarex.rewards.challenges.domain.model.TimePeriod
import com.belvarex.rewards.challenges.presentation.model.DurationTimeUnit.TimeUnit
import com.belvarex.rewards.common.extensions.formatDisplayString
import com.belvarex.rewards.common.extensions.getStringOrEmpty

/**
 * `CREATOR` passes values to this constructor by position, so reordering, adding or removing a
 * parameter also means changing `writeToParcel` and `createFromParcel` in step.
 */
data class ChallengeUiModel(
    val challengeId: String = "",
    val ruleId: String = "",
    val ruleRef: String = "",
    val title: String = "",
    val shortDescription: String = "",
    val description: String = "",
    val imageUrl: String = "",
    val category: String = "",
    val trackedDays: String = "",
    val rulesHeader: String = "",
    val rulesDescription: String = "",
    /** Comma-separated hex colors; a value containing '_' yields no gradient **/
    val headerGradientColors: String = "",
    @StringRes val badgeTagRes: Int = 0,
    val participants: Int? = null,
    val progressPercentage: Int = 0,
    val totalTimesEarned: Int = 0,
    val startingDayOfWeek: String = "",
    val localStartDateFormatted: String = "",
    val localEndDateFormatted: String = "",
    val totalDuration: DurationTimeUnit = DurationTimeUnit(),
    val remainingDuration: DurationTimeUnit = DurationTimeUnit(),
    val challengeJoinedState: ChallengeJoinedState = ChallengeJoinedState.NotJoined(),
    val isCompleted: Boolean = false,
    val startCountDownRemainingTime: CountDownRemainingTime = CountDownRemainingTime(),
    val postJoinedAction: String = "",
    val showStartNowButton: Boolean = true,
    val showStartNextWeekButton: Boolean = true,
    val localMostRecentEarnFormatted: String? = null,
    val timePeriod: TimePeriod = TimePeriod.CURRENT,
) : Parcelable, ChallengeBaseUiModel {

    /**
     * Declared in the class body, so it is not parceled and is not part of `equals`, `hashCode` or
     * `copy`.
     */
    val placeHolderIcon = R.drawable.badge_challenges_earned_placeholder

    /**
     * Computed once when the object is built; a null `participants` gives an empty string.
     */
    val numberOfParticipantsFormatted = participants?.formatDisplayString().orEmpty()

    fun getBadgeTagLabel(resources: Resources): String {
        // Kotlin's `uppercase()` uses invariant-locale rules, not the device locale.
        return resources.getStringOrEmpty(badgeTagRes).uppercase()
    }

    fun getCategoryLabel(): String {
        return category.uppercase()
    }

    /**
     * Only the first and last entries are used. For example, "FF0000,00FF00,0000FF" gives red and
     * blue, and a single entry gives two identical colors. Entries are not trimmed, and
     * `Color.parseColor` throws `IllegalArgumentException` unless the text after '#' is 6 or 8 hex
     * digits.
     */
    fun getHeaderGradientColors(): IntArray {
        return if (
            headerGradientColors.isNotEmpty() &&
            !headerGradientColors.contains('_')
        ) {
            val gradientColorsList = headerGradientColors.split(",")
            intArrayOf(
                Color.parseColor("#${gradientColorsList.first()}"),
                Color.parseColor("#${gradientColorsList.last()}")
            )
        } else
            intArrayOf()
    }

    fun getTotalDurationLabel(resources: Resources): String {
        return getDurationLabels(resources = resources, durationTimeUnit = totalDuration)
    }

    fun getRemainingDurationLabel(resources: Resources): String {
        // Completion takes precedence, so `remainingDuration` is ignored once `isCompleted` is
        // true.
        return if (isCompleted)
            resources.getStringOrEmpty(R.string.challenges_complete)
        else
            resources.getStringOrEmpty(
                R.string.challenges_duration_remaining,
                getDurationLabels(resources = resources, durationTimeUnit = remainingDuration)
            )
    }

    /**
     * Compose version of `getRemainingDurationLabel` with the same branching. It must be called
     * from a composition.
     */
    @Composable
    fun getRemainingDurationLabelCompose(): String {
        return if (isCompleted)
            stringResource(id = R.string.challenges_complete)
        else
            stringResource(
                id = R.string.challenges_duration_remaining,
                getDurationLabelsCompose(remainingDuration)
            )
    }

    /**
     * Only the first character is uppercased; for example, "monday" becomes "Monday".
     */
    fun getStartDayAndDuration(resources: Resources): String {
        return resources.getStringOrEmpty(
            R.string.rewards_start_of_challenge_and_duration,
            startingDayOfWeek.replaceFirstChar { it.uppercase() },
            getDurationLabels(resources, totalDuration)
        )
    }

    fun isParticipantsVisible() = participants != null

    /**
     * Callers are expected to check `isParticipantsVisible` first; otherwise a null count fills
     * the placeholder with an empty string.
     */
    fun getParticipantsLabel(resources: Resources): String =
        resources.getString(
            R.string.challenge_participants,
            numberOfParticipantsFormatted
        )

    fun isTotalTimesEarnedVisible() = totalTimesEarned > 0

    /**
     * The count is passed twice: the first selects the plural form and the second fills the format
     * argument. For example, 3 picks the "other" form and prints 3.
     */
    fun getTotalTimesEarnedLabel(resources: Resources): String =
        resources.getQuantityString(
            R.plurals.challenges_completed_times, totalTimesEarned, totalTimesEarned
        )

    /**
     * `JoinedAndUpComing` counts as opted in even though the challenge has not started.
     */
    fun isOptedIn() = challengeJoinedState is ChallengeJoinedState.ActiveAndJoined ||
        challengeJoinedState is ChallengeJoinedState.JoinedAndUpComing

    /**
     * Every state other than `NotJoined` gets the joined label, including states that `isOptedIn`
     * does not accept.
     */
    fun getChallengeStatusLabel(resources: Resources): String {
        return if (challengeJoinedState is ChallengeJoinedState.NotJoined) {
            resources.getStringOrEmpty(
                R.string.challenge_resets_in,
                getDurationLabels(resources, remainingDuration)
            )
        } else {
            resources.getString(R.string.challenge_status_joined)
        }
    }

    fun showStartNow() = challengeJoinedState is ChallengeJoinedState.NotJoined

    private fun getDurationLabels(
        resources: Resources,
        durationTimeUnit: DurationTimeUnit
    ): String {
        // This `when` has no `else` branch, so adding a `TimeUnit` constant requires a new branch
        // here and in `getDurationLabelsCompose`.
        val stringResourceId = when (durationTimeUnit.timeUnit) {
            TimeUnit.WEEKS -> R.plurals.challenges_week_plurals
            TimeUnit.DAYS -> R.plurals.challenges_day_plurals
            TimeUnit.HOURS -> R.plurals.challenges_hour_plurals
            TimeUnit.MINUTES -> R.plurals.challenges_minute_plurals
            TimeUnit.SECONDS -> R.plurals.challenges_second_plurals
        }
        // The duration both selects the plural form and fills the number in the text.
        return with(resources) {
            getQuantityString(
                stringResourceId,
                durationTimeUnit.duration,
                durationTimeUnit.duration
            )
        }
    }

    @Composable
    private fun getDurationLabelsCompose(
        unit: DurationTimeUnit
    ): String {
        // Mirrors the mapping in `getDurationLabels`; the two must be kept in agreement.
        val stringResourceId = when (unit.timeUnit) {
            TimeUnit.WEEKS -> R.plurals.challenges_week_plurals
            TimeUnit.DAYS -> R.plurals.challenges_day_plurals
            TimeUnit.HOURS -> R.plurals.challenges_hour_plurals
            TimeUnit.MINUTES -> R.plurals.challenges_minute_plurals
            TimeUnit.SECONDS -> R.plurals.challenges_second_plurals
        }
        return pluralStringResource(stringResourceId, unit.duration, unit.duration)
    }

    fun getRemainingTimeUntilStart(resources: Resources): String {
        // Under one day, the raw hour and minute fields are interpolated directly, with no plural
        // resources. From one day up, the countdown is converted to a `DurationTimeUnit` and shown
        // as a plural label.
        val timeLeft = if (startCountDownRemainingTime.isLessThanOneDay()) {
            "${startCountDownRemainingTime.hours}h : ${startCountDownRemainingTime.minutes}m"
        } else {
            getDurationLabels(resources, startCountDownRemainingTime.getDurationTimeUnit())
        }
        return resources.getStringOrEmpty(R.string.challenges_start_left, timeLeft)
    }

    fun getMostRecentEarnDate(resources: Resources): String {
        // A null date gives an empty string rather than the wrapped resource text.
        return localMostRecentEarnFormatted?.let {
            resources.getStringOrEmpty(R.string.challenge_most_recent_earn_date, it)
        }.orEmpty()
    }

    fun getEarnsCountTag(): String {
        // A single earn shows no tag; for example, 1 gives "" and 4 gives "4x". This matches
        // `isEarnsCountTagVisible`.
        return if (totalTimesEarned > 1) "${totalTimesEarned}x" else ""
    }

    fun isMostRecentEarnedDateVisible() = localMostRecentEarnFormatted != null

    fun isEarnsCountTagVisible() = totalTimesEarned > 1

    /**
     * 0 means no file descriptors are carried in the parcel.
     */
    override fun describeContents() = 0

    /**
     * The write order here is the format `createFromParcel` expects; every write must line up with
     * a read at the same position.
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
        // Presence flag first, then the value when present
        if (participants == null) {
            // A 0/1 marker comes before the optional value so the reader knows whether a second
            // int follows.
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
        // Nested durations are written inline, with no class header, and are read back directly
        // through `DurationTimeUnit.CREATOR`.
        totalDuration.writeToParcel(parcel, flags)
        remainingDuration.writeToParcel(parcel, flags)
        // `writeParcelable` also records the concrete class name, which lets the reader rebuild
        // the right `ChallengeJoinedState` subtype.
        parcel.writeParcelable(challengeJoinedState, flags)
        // Booleans are stored as 1 or 0; the reader treats any nonzero value as true.
        parcel.writeInt(if (isCompleted) 1 else 0)
        startCountDownRemainingTime.writeToParcel(parcel, flags)
        parcel.writeString(postJoinedAction)
        parcel.writeInt(if (showStartNowButton) 1 else 0)
        parcel.writeInt(if (showStartNextWeekButton) 1 else 0)
        // The only nullable string; it is read back without `!!`.
        parcel.writeString(localMostRecentEarnFormatted)
        // Enums are stored by constant name, so renaming a constant makes `TimePeriod.valueOf`
        // throw on parcels written earlier.
        parcel.writeString(timePeriod.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChallengeUiModel> = object : Parcelable.Creator<ChallengeUiModel> {
            override fun createFromParcel(parcel: Parcel): ChallengeUiModel {
                // Reads in exactly the write sequence. `!!` holds for the strings because each was
                // written non-null, and the participants read checks the 0/1 marker before reading
                // the value.
                return ChallengeUiModel(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    DurationTimeUnit.CREATOR.createFromParcel(parcel),
                    DurationTimeUnit.CREATOR.createFromParcel(parcel),
                    parcel.readParcelable<ChallengeJoinedState>(ChallengeUiModel::class.java.classLoader)!!,
                    parcel.readInt() != 0,
                    CountDownRemainingTime.CREATOR.createFromParcel(parcel),
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readString(),
                    TimePeriod.valueOf(parcel.readString()!!)
                )
            }

            override fun newArray(size: Int): Array<ChallengeUiModel?> {
                // Used by the framework when unparceling arrays; the slots start as null and are
                // filled afterwards.
                return arrayOfNulls(size)
            }
        }
    }
}
