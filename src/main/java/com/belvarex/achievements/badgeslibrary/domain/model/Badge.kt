/*
 * Holds one badge's display text, progress counts, status, call-to-action buttons and colours, and
 * passes it through Android Parcels with hand-written code. writeToParcel writes the fields in a
 * fixed order. CREATOR.createFromParcel reads them back in that same order, so the two methods
 * together define the parcel layout. Enum fields are written by constant name and restored with
 * valueOf. The nested CTA writes its own two strings inline. The raw-value lookups in the enums
 * turn incoming strings into constants and fall back to a default instead of throwing.
 */
package com.belvarex.achievements.badgeslibrary.domain.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.datetime.Instant

data class Badge(
    val ruleRef: String,
    val title: String,
    val desc: String,
    val imageUrl: String,
    val progress: String,
    val category: Achievement.Category,
    val currentCountProgress: String,
    private val countRequiredToEarn: String,
    private val startedInstant: Instant?,
    private val earnedInstant: Instant?,
    val status: BadgeStatus,
    val cta1: CTA,
    val cta2: CTA? = null,
    val totalTimesEarned: Int = 0,
    private val previousEarnedAchievements: List<String> = emptyList(),
    val badgeBackgroundGradientStartColor: String,
    val badgeBackgroundGradientEndColor: String,
    val colorVariant: ColorVariant,
    val header: String = ""
) : Parcelable {

    /**
     * Each status carries a rawValue that differs from its constant name. For example, IN_PROGRESS
     * has the rawValue "in_progress". rawValue is used only by the string lookup, while the parcel
     * stores the constant name.
     */
    enum class BadgeStatus(val rawValue: String) {
        EARNED("earned"),
        IN_PROGRESS("in_progress"),
        FAILED("failed"),
        UN_STARTED("unstarted"),
        UNKNOWN("unknown");

        companion object {
            /**
             * Does a linear search for an exact, case-sensitive match. Any unmatched string, such
             * as "Earned" or "", yields UNKNOWN.
             */
            fun getTypeFromRawValue(rawMessageType: String) =
                values().firstOrNull { it.rawValue == rawMessageType } ?: UNKNOWN
        }
    }

    enum class ColorVariant(val rawValue: String) {
        LIGHT("light"),
        DARK("dark");

        companion object {
            /**
             * Unmatched input falls back to LIGHT, so only the exact string "dark" produces DARK.
             */
            fun getTypeFromRawValue(rawMessageType: String) =
                values().firstOrNull { it.rawValue == rawMessageType } ?: LIGHT
        }
    }

    /**
     * Because CTA is a plain class, equality, hashing and toString are written out below and use
     * only title and action. In a parcel, a CTA is exactly two strings: the title, then the
     * action's constant name.
     */
    class CTA (val title: String, val action: Action): Parcelable{
        enum class Action(val rawValue: String) {
            ACTIVITY("activity"),
            MY_DAY("myday"),
            SLEEP("sleep"),
            PROFILE("profile"),
            ACHIEVEMENTS("achievements"),
            BADGE_LIBRARY("badge_library"),
            CHALLENGE_LIBRARY("challenge_library"),
            CONNECT_SHARE("connect_share"),
            WELLNESS_WINS("wellness_wins"),
            DISMISS("dismiss"),
            SHARE("share"),
            UNKNOWN("unknown");
            companion object {
                /**
                 * Exact matching means "my_day" finds nothing, because MY_DAY's rawValue is
                 * "myday", and it becomes UNKNOWN.
                 */
                fun getTypeFromRawValue(rawMessageType: String) =
                    values().firstOrNull { it.rawValue == rawMessageType } ?: UNKNOWN
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
            // Writes the constant name (MY_DAY) rather than the rawValue ("myday"), because the
            // reader restores it with Action.valueOf.
            parcel.writeString(action.name)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CTA) return false

            if (title != other.title) return false
            if (action != other.action) return false

            return true
        }

        override fun hashCode(): Int {
            var result = title.hashCode()
            result = 31 * result + action.hashCode()
            return result
        }

        override fun toString(): String {
            return "CTA(title=$title, action=$action)"
        }

        companion object CREATOR : Parcelable.Creator<CTA> {
            override fun createFromParcel(parcel: Parcel): CTA {
                // Reads in write order: title first, then action. A null string throws at !!, and
                // a name matching no constant makes valueOf throw IllegalArgumentException.
                return CTA(parcel.readString()!!, Action.valueOf(parcel.readString()!!))
            }

            override fun newArray(size: Int): Array<CTA?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This order is the parcel format. Each write pairs with the read at the same position in
     * createFromParcel, so adding or moving a field means changing both methods identically.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ruleRef)
        parcel.writeString(title)
        parcel.writeString(desc)
        parcel.writeString(imageUrl)
        parcel.writeString(progress)
        // category, status and colorVariant are stored by constant name. Reading a name that
        // matches no constant throws.
        parcel.writeString(category.name)
        parcel.writeString(currentCountProgress)
        parcel.writeString(countRequiredToEarn)
        // writeValue stores a type tag ahead of the value, so a null Instant is read back as null
        // by readValue. The cast on the read side expects an Instant.
        parcel.writeValue(startedInstant)
        parcel.writeValue(earnedInstant)
        parcel.writeString(status.name)
        // cta1 is non-null, so its two strings follow directly with no presence marker.
        cta1.writeToParcel(parcel, flags)
        // cta2 is framed by an int flag: 1 followed by its two strings, or 0 alone. The reader
        // treats 0 as null and any other value as present.
        cta2?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeInt(totalTimesEarned)
        // Private fields are parcelled too, so they survive a round trip even though callers
        // cannot read them.
        parcel.writeStringList(previousEarnedAchievements)
        parcel.writeString(badgeBackgroundGradientStartColor)
        parcel.writeString(badgeBackgroundGradientEndColor)
        parcel.writeString(colorVariant.name)
        parcel.writeString(header)
    }

    /**
     * Compares all 19 constructor fields, private ones included, so two badges differing only in
     * earnedInstant are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Badge) return false

        if (ruleRef != other.ruleRef) return false
        if (title != other.title) return false
        if (desc != other.desc) return false
        if (imageUrl != other.imageUrl) return false
        if (progress != other.progress) return false
        if (category != other.category) return false
        if (currentCountProgress != other.currentCountProgress) return false
        if (countRequiredToEarn != other.countRequiredToEarn) return false
        if (startedInstant != other.startedInstant) return false
        if (earnedInstant != other.earnedInstant) return false
        if (status != other.status) return false
        if (cta1 != other.cta1) return false
        if (cta2 != other.cta2) return false
        if (totalTimesEarned != other.totalTimesEarned) return false
        if (previousEarnedAchievements != other.previousEarnedAchievements) return false
        if (badgeBackgroundGradientStartColor != other.badgeBackgroundGradientStartColor) return false
        if (badgeBackgroundGradientEndColor != other.badgeBackgroundGradientEndColor) return false
        if (colorVariant != other.colorVariant) return false
        if (header != other.header) return false

        return true
    }

    override fun hashCode(): Int {
        var result = ruleRef.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + desc.hashCode()
        result = 31 * result + imageUrl.hashCode()
        result = 31 * result + progress.hashCode()
        result = 31 * result + category.hashCode()
        result = 31 * result + currentCountProgress.hashCode()
        result = 31 * result + countRequiredToEarn.hashCode()
        // A null Instant or null cta2 contributes 0, so null values hash consistently with the
        // null-aware comparisons in equals.
        result = 31 * result + (startedInstant?.hashCode() ?: 0)
        result = 31 * result + (earnedInstant?.hashCode() ?: 0)
        result = 31 * result + status.hashCode()
        result = 31 * result + cta1.hashCode()
        result = 31 * result + (cta2?.hashCode() ?: 0)
        result = 31 * result + totalTimesEarned.hashCode()
        result = 31 * result + previousEarnedAchievements.hashCode()
        result = 31 * result + badgeBackgroundGradientStartColor.hashCode()
        result = 31 * result + badgeBackgroundGradientEndColor.hashCode()
        result = 31 * result + colorVariant.hashCode()
        result = 31 * result + header.hashCode()
        return result
    }

    companion object CREATOR : Parcelable.Creator<Badge> {
        /**
         * Each !! throws NullPointerException if the parcel holds null where a string is expected.
         * The readInt before the second CTA consumes the presence flag written for cta2.
         */
        override fun createFromParcel(parcel: Parcel): Badge {
            return Badge(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                Achievement.Category.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readValue(Badge::class.java.classLoader) as Instant?,
                parcel.readValue(Badge::class.java.classLoader) as Instant?,
                BadgeStatus.valueOf(parcel.readString()!!),
                CTA.createFromParcel(parcel),
                if(parcel.readInt() == 0) null else CTA.createFromParcel(parcel),
                parcel.readInt(),
                parcel.createStringArrayList()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                ColorVariant.valueOf(parcel.readString()!!),
                parcel.readString()!!
            )
        }

        /**
         * Required by Parcelable.Creator. Returns an array of nulls of the requested length for
         * the framework to fill.
         */
        override fun newArray(size: Int): Array<Badge?> {
            return arrayOfNulls(size)
        }
    }
}
