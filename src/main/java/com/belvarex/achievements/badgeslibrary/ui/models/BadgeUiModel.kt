/*
 * Holds display-ready text and settings for one badge, and works out its display flags and
 * placeholder drawable once, from the constructor values, when it is built. It is parcelled by
 * hand: writeToParcel writes the fields in constructor order, and Creator reads them back in
 * exactly that order. Enums travel as their names and the locale travels as a Serializable.
 */
package com.belvarex.achievements.badgeslibrary.ui.models

import android.content.res.Resources
import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.belvarex.achievements.R
import com.belvarex.achievements.badgeslibrary.domain.model.Achievement.Category
import com.belvarex.achievements.badgeslibrary.domain.model.Badge
import com.belvarex.achievements.badgeslibrary.domain.model.Badge.BadgeStatus
import com.belvarex.achievements.badgeslibrary.domain.model.Badge.CTA
import com.belvarex.achievements.badgeslibrary.domain.model.Badge.CTA.Action
import java.util.Locale

data class BadgeUiModel(
    val title: String,
    val desc: String,
    val cta: String,
    val cta2: String,
    val imageUrl: String,
    val progress: String,
    val status: BadgeStatus,
    val category: Category,
    val cta1Action: CTA.Action,
    val cta2Action: CTA.Action,
    val totalTimesEarned: Int,
    val userFirstName: String,
    val locale: Locale,
    val header: String,
    val currentCountProgress: String,
    val badgeBackgroundGradientStartColor: String,
    val badgeBackgroundGradientEndColor: String,
    val colorVariant: Badge.ColorVariant
) : Parcelable {

    /**
     * True only from two earns upward, the same threshold that getEarnsCountTag and
     * isEarnsCountTagVisible use, so the three always agree.
     */
    val totalTimesEarnedIsVisible = totalTimesEarned > 1
    /**
     * Computed once from category and status, so the placeholder follows the values given at
     * construction.
     */
    val placeHolderIcon = getBadgePlaceholder(category, status)
    /**
     * Any action other than UNKNOWN shows the second call to action.
     */
    val isCta2Visible = cta2Action != CTA.Action.UNKNOWN
    /**
     * An empty or whitespace-only URL counts as invalid.
     */
    val imageUrlIsValid = imageUrl.isNotBlank()

    /**
     * Resources-based twin of totalTimesEarnedTagText for non-Compose callers; both format the
     * same string with the count.
     */
    fun getTotalTimesEarnedTagText(resources: Resources): String =
        resources.getString(
            R.string.badge_previous_amount_earned,
            totalTimesEarned
        )

    /**
     * stringResource needs a composition, so this can only be called from composable code.
     */
    @Composable
    fun totalTimesEarnedTagText(): String =
        stringResource(R.string.badge_previous_amount_earned, totalTimesEarned)

    /**
     * For example, 3 gives "3x", while 1 or 0 gives an empty string.
     */
    fun getEarnsCountTag() =
        if (totalTimesEarned > 1) "${totalTimesEarned}x" else ""

    fun isEarnsCountTagVisible(): Boolean = totalTimesEarned > 1

    /**
     * Any status other than EARNED selects the unearned set, and UNKNOWN shares the challenge
     * drawables with CHALLENGE.
     */
    private fun getBadgePlaceholder(category: Category, status: BadgeStatus) =
        if (status == BadgeStatus.EARNED) {
            when (category) {
                Category.WEIGHT_TRACKING -> R.drawable.badge_weight_earned_placeholder
                Category.FOOD_TRACKING -> R.drawable.badge_food_earned_placeholder
                Category.CHALLENGE, Category.UNKNOWN -> R.drawable.badge_challenges_earned_placeholder
            }
        } else {
            when (category) {
                Category.WEIGHT_TRACKING -> R.drawable.badge_weight_unearned_placeholder
                Category.FOOD_TRACKING -> R.drawable.badge_food_unearned_placeholder
                Category.CHALLENGE, Category.UNKNOWN -> R.drawable.badge_challenges_unearned_placeholder
            }
        }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here must match the read order in createFromParcel, or fields are read into
     * the wrong slots.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(desc)
        parcel.writeString(cta)
        parcel.writeString(cta2)
        parcel.writeString(imageUrl)
        parcel.writeString(progress)
        parcel.writeString(status.name)
        parcel.writeString(category.name)
        parcel.writeString(cta1Action.name)
        parcel.writeString(cta2Action.name)
        parcel.writeInt(totalTimesEarned)
        parcel.writeString(userFirstName)
        parcel.writeSerializable(locale)
        parcel.writeString(header)
        parcel.writeString(currentCountProgress)
        parcel.writeString(badgeBackgroundGradientStartColor)
        parcel.writeString(badgeBackgroundGradientEndColor)
        parcel.writeString(colorVariant.name)
    }

    class Creator : Parcelable.Creator<BadgeUiModel> {
        override fun newArray(size: Int): Array<BadgeUiModel?> {
            return arrayOfNulls(size)
        }

        /**
         * Each !! throws if a string comes back null, and each valueOf throws if a written name no
         * longer matches an enum constant.
         */
        override fun createFromParcel(parcel: Parcel): BadgeUiModel {
            return BadgeUiModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                BadgeStatus.valueOf(parcel.readString()!!),
                Category.valueOf(parcel.readString()!!),
                Action.valueOf(parcel.readString()!!),
                Action.valueOf(parcel.readString()!!),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readSerializable() as Locale,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                Badge.ColorVariant.valueOf(parcel.readString()!!)
            )
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BadgeUiModel> = Creator()
    }
}
