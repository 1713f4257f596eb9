/*
 * Models which controls a challenge shows for the user's join status, as three sealed cases that
 * each fix most visibility flags and take only the enabled flags (and, for an active challenge,
 * the tag check) as input. Each case parcels just its own constructor values as ints, and its
 * parcel constructor rebuilds the case from them, so the fixed flags come back from the case
 * itself.
 */
package com.belvarex.journey.challenges.presentation.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Only isProgressVisible and isJoinedTagVisible are readable from outside; the other flags are
 * private to this class.
 */
sealed class ChallengeJoinedState(
    private val isTagVisible: Boolean,
    private val isTagCheckVisible: Boolean,
    val isProgressVisible: Boolean,
    private val isStartVisible: Boolean,
    private val isLeaveVisible: Boolean,
    private val isStartNowEnabled: Boolean,
    private val isStartNextEnabled: Boolean,
    val isJoinedTagVisible: Boolean
) : Parcelable {

    /**
     * Not joined: only the start control is shown, and both start options default to enabled.
     */
    data class NotJoined(
        private val isStartNowEnabled: Boolean = true,
        private val isStartNextEnabled: Boolean = true
    ) : ChallengeJoinedState(
        isTagVisible = false,
        isTagCheckVisible = false,
        isProgressVisible = false,
        isStartVisible = true,
        isLeaveVisible = false,
        isStartNowEnabled = isStartNowEnabled,
        isStartNextEnabled = isStartNextEnabled,
        isJoinedTagVisible = false
    ), Parcelable {

        /**
         * Must read in the same order as writeToParcel below: start-now, then start-next.
         */
        constructor(parcel: Parcel) : this(
            parcel.readInt() != 0,
            parcel.readInt() != 0
        )

        /**
         * Fixed flags are not written, since NotJoined always sets them the same way.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(if (isStartNowEnabled) 1 else 0)
            parcel.writeInt(if (isStartNextEnabled) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<NotJoined> {
            override fun createFromParcel(parcel: Parcel): NotJoined {
                return NotJoined(parcel)
            }

            override fun newArray(size: Int): Array<NotJoined?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Joined and running: tag, progress and leave are shown, start is hidden, and the tag check is
     * chosen by the caller.
     */
    data class ActiveAndJoined(
        private val isTagCheckVisible: Boolean,
        private val isStartNowEnabled: Boolean,
        private val isStartNextEnabled: Boolean
    ) : ChallengeJoinedState(
        isTagVisible = true,
        isTagCheckVisible = isTagCheckVisible,
        isProgressVisible = true,
        isStartVisible = false,
        isLeaveVisible = true,
        isStartNowEnabled = isStartNowEnabled,
        isStartNextEnabled = isStartNextEnabled,
        isJoinedTagVisible = false
    ), Parcelable {

        /**
         * Three ints in writeToParcel order: tag check, start-now, start-next; nonzero means true.
         */
        constructor(parcel: Parcel) : this(
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(if (isTagCheckVisible) 1 else 0)
            parcel.writeInt(if (isStartNowEnabled) 1 else 0)
            parcel.writeInt(if (isStartNextEnabled) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<ActiveAndJoined> {
            override fun createFromParcel(parcel: Parcel): ActiveAndJoined {
                return ActiveAndJoined(parcel)
            }

            override fun newArray(size: Int): Array<ActiveAndJoined?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Joined but not started yet: the tag, its check, the joined tag and leave are shown, while
     * progress and start are hidden.
     */
    data class JoinedAndUpComing(
        private val isStartNowEnabled: Boolean,
        private val isStartNextEnabled: Boolean
    ) : ChallengeJoinedState(
        isTagVisible = true,
        isTagCheckVisible = true,
        isProgressVisible = false,
        isStartVisible = false,
        isLeaveVisible = true,
        isStartNowEnabled = isStartNowEnabled,
        isStartNextEnabled = isStartNextEnabled,
        isJoinedTagVisible = true
    ), Parcelable {

        /**
         * Reads start-now then start-next, matching writeToParcel; e.g. ints 1, 0 restore
         * start-now enabled and start-next disabled.
         */
        constructor(parcel: Parcel) : this(
            parcel.readInt() != 0,
            parcel.readInt() != 0
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(if (isStartNowEnabled) 1 else 0)
            parcel.writeInt(if (isStartNextEnabled) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<JoinedAndUpComing> {
            override fun createFromParcel(parcel: Parcel): JoinedAndUpComing {
                return JoinedAndUpComing(parcel)
            }

            override fun newArray(size: Int): Array<JoinedAndUpComing?> {
                return arrayOfNulls(size)
            }
        }
    }
}
