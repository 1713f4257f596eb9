/*
 * Models a reward's expiry as one of three cases: a parsed date, no date given, or a date that
 * could not be parsed. getInstance turns the raw string into the matching case. Each case writes
 * itself to a Parcel and is read back through its own CREATOR, which Reward relies on when it
 * parcels its expiration.
 */
package com.belvarex.rewards.common.domain.model

import android.os.Parcel
import android.os.Parcelable

import org.joda.time.LocalDateTime

import timber.log.Timber

sealed class RewardExpiration : Parcelable {
    data class ValidDate(val expirationDate: LocalDateTime) : RewardExpiration() {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The Joda LocalDateTime is written as a Serializable, so createFromParcel casts
            // readSerializable back to it.
            dest.writeSerializable(expirationDate)
        }

        companion object CREATOR : Parcelable.Creator<ValidDate> {
            override fun createFromParcel(dest: Parcel): ValidDate {
                return ValidDate(dest.readSerializable() as LocalDateTime)
            }

            override fun newArray(size: Int): Array<ValidDate?> {
                return arrayOfNulls(size)
            }
        }
    }

    object NoDate : RewardExpiration() {

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The object has no state; the 1 is only a marker that createFromParcel checks before
            // returning the singleton.
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<NoDate> = object : Parcelable.Creator<NoDate> {
            override fun createFromParcel(dest: Parcel): NoDate? {
                return if (dest.readInt() != 0) NoDate else null
            }

            override fun newArray(size: Int): Array<NoDate?> = arrayOfNulls(size)
        }
    }

    object InvalidDate : RewardExpiration() {
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<InvalidDate> = object : Parcelable.Creator<InvalidDate> {
            override fun createFromParcel(dest: Parcel): InvalidDate? {
                return if (dest.readInt() != 0) InvalidDate else null
            }

            override fun newArray(size: Int): Array<InvalidDate?> = arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * A null string yields NoDate. Otherwise Joda parses it, and any RuntimeException, as with
         * the input "abc", is logged and yields InvalidDate instead of reaching the caller.
         */
        fun getInstance(rewardExpiration: String?): RewardExpiration {
            return if (rewardExpiration != null) {
                try {
                    val expirationDate = LocalDateTime(rewardExpiration)
                    ValidDate(expirationDate)
                } catch (exception: RuntimeException) {
                    Timber.e(exception, "Invalid rewards expiration date")
                    InvalidDate
                }
            } else {
                NoDate
            }
        }
    }
}
