/*
 * Describes the screen, category and media title attached to media analytics events. Its equality,
 * hashing and Parcelable support are written by hand so it can be passed through Android Parcels.
 */
package com.belvarex.foundation.audio.analytics

import android.os.Parcel
import android.os.Parcelable

class MediaScreen(val screenName: String, val category: String, val mediaTitle: String) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Two instances are equal when all three strings match; hashCode combines the same three
     * fields so that it agrees with this.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is MediaScreen) return false

        if (screenName != other.screenName
                || category != other.category
                || mediaTitle != other.mediaTitle) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = screenName.hashCode()
        result = 31 * result + category.hashCode()
        result = 31 * result + mediaTitle.hashCode()
        return result
    }

    override fun toString(): String {
        return "MediaScreen(screenName=$screenName, category=$category, mediaTitle=$mediaTitle)"
    }

    /**
     * The fields are written as screenName, category, mediaTitle, and createFromParcel must read
     * them back in that same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(screenName)
        parcel.writeString(category)
        parcel.writeString(mediaTitle)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MediaScreen> = object : Parcelable.Creator<MediaScreen> {
            override fun createFromParcel(input: Parcel): MediaScreen {
                // The !! assertions throw if any string comes back null, because the constructor
                // accepts only non-null values.
                return MediaScreen(input.readString()!!, input.readString()!!, input.readString()!!)
            }

            override fun newArray(size: Int): Array<MediaScreen?> {
                return arrayOfNulls(size)
            }
        }
    }
}
