/*
 * Holds the per-hit ranking figures of a search result, all nullable, and makes them readable by
 * the generated Moshi adapter and Parcelable by hand. writeToParcel and Creator.createFromParcel
 * must walk the eight fields in the same order. Each field is a presence int followed by its
 * value, so any mismatch shifts every later read into the wrong field.
 */
package com.belvarex.space.contenthub.search.model

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

/**
 * The generated adapter applies the default of 0 for nbTypos only when the JSON key is absent, not
 * when it is present with a null value.
 */
@JsonClass(generateAdapter = true)
data class RankingInfo (
    val nbTypos: Int? = 0,
    val firstMatchedWord: Int?,
    val proximityDistance: Int?,
    val userScore: Int?,
    val nbExactWords: Int?,
    val words: Int?,
    val filters: Int?,
    val promoted: Boolean?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            // A null field is written as a single 0 with no value after it, so a null takes one
            // int and a present value takes two.
            if (nbTypos == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(nbTypos)
            }
            if (firstMatchedWord == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(firstMatchedWord)
            }
            if (proximityDistance == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(proximityDistance)
            }
            if (userScore == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(userScore)
            }
            if (nbExactWords == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(nbExactWords)
            }
            if (words == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(words)
            }
            if (filters == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(filters)
            }
            // The Boolean goes in as an int after its presence flag, 1 for true and 0 for false,
            // and is turned back by the readInt() != 0 test on read.
            if (promoted == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (promoted) 1 else 0)
            }
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RankingInfo> = Creator()
    }

    class Creator : Parcelable.Creator<RankingInfo> {
        override fun createFromParcel(parcel: Parcel): RankingInfo {
            // Each field is preceded by a presence flag: 0 means null
            return with(parcel) {
                // Arguments are positional, so their order must match both the constructor and the
                // write order. A null nbTypos stays null here, because the default of 0 applies
                // only to an omitted argument.
                RankingInfo(
                    if (readInt() == 0) null else readInt(),
                    if (readInt() == 0) null else readInt(),
                    if (readInt() == 0) null else readInt(),
                    if (readInt() == 0) null else readInt(),
                    if (readInt() == 0) null else readInt(),
                    if (readInt() == 0) null else readInt(),
                    if (readInt() == 0) null else readInt(),
                    if (readInt() == 0) null else readInt() != 0
                )
            }
        }

        /**
         * Parcel uses this when unpacking arrays, and every slot starts out null.
         */
        override fun newArray(size: Int): Array<RankingInfo?> {
            return arrayOfNulls(size)
        }
    }
}
