/*
 * Models a challenge's join state as one of three sealed subclasses. Each subclass fixes most of
 * the shared visibility flags in its call to the private base constructor and takes only the
 * variable ones as its own arguments. Only those arguments are written to a parcel, in constructor
 * order, and each CREATOR reads them back in that order, so the fixed flags come from the subclass
 * and not from the parcel. Equality, hashing and toString in each subclass cover just those
 * arguments.
 */
package com.belvarex.rewards.challenges.presentation.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The constructor is private, so only the nested subclasses can supply the flags;
 * isTagCheckVisible and isStartNowEnabled are overridden by subclass properties that pass the same
 * value up.
 */
sealed class ChallengeJoinedState private constructor(
    val isTagVisible: Boolean,
    open val isTagCheckVisible: Boolean,
    val isProgressVisible: Boolean,
    val isStartVisible: Boolean,
    open val isLeaveVisible: Boolean,
    open val isStartNowEnabled: Boolean,
    private val isStartNextEnabled: Boolean,
    val isJoinedTagVisible: Boolean
) : Parcelable {

    /**
     * Not joined: only start shows, while tag, progress, leave and the joined tag stay hidden;
     * both enable flags default to true, so NotJoined() is the fully enabled case.
     */
    class NotJoined(
        override val isStartNowEnabled: Boolean = true,
        private val isStartNextEnabled: Boolean = true
    ) :
        ChallengeJoinedState(false, false, false, true, false, isStartNowEnabled, isStartNextEnabled, false) {

        companion object CREATOR : Parcelable.Creator<NotJoined> {
            override fun createFromParcel(parcel: Parcel): NotJoined {
                // Reads the two flags in the order writeToParcel writes them; any nonzero int is
                // true.
                return NotJoined(parcel.readInt() != 0, parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<NotJoined?> {
                return arrayOfNulls(size)
            }
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(if (isStartNowEnabled) 1 else 0)
            parcel.writeInt(if (isStartNextEnabled) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is NotJoined) {
                return false
            }

            if (isStartNowEnabled != other.isStartNowEnabled) {
                return false
            }
            if (isStartNextEnabled != other.isStartNextEnabled) {
                return false
            }

            return true
        }

        override fun hashCode(): Int {
            var result = isStartNowEnabled.hashCode()
            result = 31 * result + isStartNextEnabled.hashCode()
            return result
        }

        override fun toString(): String {
            return "NotJoined(isStartNowEnabled=$isStartNowEnabled, isStartNextEnabled=$isStartNextEnabled)"
        }

    }

    /**
     * Active and joined: tag, progress and leave show while start and the joined tag are hidden;
     * the caller chooses whether the tag's check mark shows.
     */
    class ActiveAndJoined(
        override val isTagCheckVisible: Boolean,
        override val isStartNowEnabled: Boolean,
        private val isStartNextEnabled: Boolean
    ) :
        ChallengeJoinedState(
            true, isTagCheckVisible, true, false, true,
            isStartNowEnabled, isStartNextEnabled, false
        ) {

        companion object CREATOR : Parcelable.Creator<ActiveAndJoined> {
            override fun createFromParcel(parcel: Parcel): ActiveAndJoined {
                // Three ints in write order: tag check, start now, start next.
                return ActiveAndJoined(parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<ActiveAndJoined?> {
                return arrayOfNulls(size)
            }
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(if (isTagCheckVisible) 1 else 0)
            parcel.writeInt(if (isStartNowEnabled) 1 else 0)
            parcel.writeInt(if (isStartNextEnabled) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is ActiveAndJoined) {
                return false
            }

            // isTagCheckVisible here is the subclass property, which holds the same value that was
            // passed to the base constructor.
            if (isTagCheckVisible != other.isTagCheckVisible) {
                return false
            }
            if (isStartNowEnabled != other.isStartNowEnabled) {
                return false
            }
            if (isStartNextEnabled != other.isStartNextEnabled) {
                return false
            }

            return true
        }

        override fun hashCode(): Int {
            // Starts from the tag-check flag and folds in the other two with the 31 multiplier, in
            // the same field order that equals compares.
            var result = isTagCheckVisible.hashCode()
            result = 31 * result + isStartNowEnabled.hashCode()
            result = 31 * result + isStartNextEnabled.hashCode()
            return result
        }

        override fun toString(): String {
            return "ActiveAndJoined(isTagCheckVisible=$isTagCheckVisible, isStartNowEnabled=$isStartNowEnabled" +
                ", isStartNextEnabled=$isStartNextEnabled)"
        }

    }

    /**
     * Joined and upcoming: tag, tag check, leave and the joined tag show, while progress and start
     * stay hidden.
     */
    class JoinedAndUpComing(override val isStartNowEnabled: Boolean, private val isStartNextEnabled: Boolean) :
        ChallengeJoinedState(
            true, true, false, false, true,
            isStartNowEnabled, isStartNextEnabled, true
        ) {

        companion object CREATOR : Parcelable.Creator<JoinedAndUpComing> {
            override fun createFromParcel(parcel: Parcel): JoinedAndUpComing {
                return JoinedAndUpComing(parcel.readInt() != 0, parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<JoinedAndUpComing?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Writes the same two-int layout as NotJoined; which subclass is rebuilt depends on the
         * CREATOR that reads it.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(if (isStartNowEnabled) 1 else 0)
            parcel.writeInt(if (isStartNextEnabled) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is JoinedAndUpComing) {
                return false
            }

            if (isStartNowEnabled != other.isStartNowEnabled) {
                return false
            }
            if (isStartNextEnabled != other.isStartNextEnabled) {
                return false
            }

            return true
        }

        override fun hashCode(): Int {
            var result = isStartNowEnabled.hashCode()
            result = 31 * result + isStartNextEnabled.hashCode()
            return result
        }

        override fun toString(): String {
            return "JoinedAndUpComing(isStartNowEnabled=$isStartNowEnabled, isStartNextEnabled=$isStartNextEnabled)"
        }

    }

}
