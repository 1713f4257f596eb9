/*
 * Pairs an engagement with the wins earned on it. It is parceled as the engagement followed by the
 * win count, and ordered by the position of the engagement's type.
 */
package com.belvarex.rewards.common.domain.model

import android.os.Parcel
import android.os.Parcelable

import com.belvarex.rewards.trackengagements.domain.model.Engagement

data class TrackedEngagement(val engagement: Engagement, val winsEarned: Int) : Parcelable, Comparable<TrackedEngagement> {
    companion object CREATOR : Parcelable.Creator<TrackedEngagement> {
        override fun createFromParcel(parcel: Parcel): TrackedEngagement {
            return TrackedEngagement(Engagement.CREATOR.createFromParcel(parcel), parcel.readInt())
        }

        override fun newArray(size: Int): Array<TrackedEngagement?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Fixed at construction; true once earned wins reach the earnable amount, e.g. 5 of 5 or 6 of
     * 5.
     */
    val completed = winsEarned >= engagement.winsEarnable

    /**
     * Subtracting positions means equal types compare as 0 even when their wins differ.
     */
    override fun compareTo(other: TrackedEngagement): Int =
            engagement.type.position - other.engagement.type.position

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        engagement.writeToParcel(dest, 0)
        dest.writeInt(winsEarned)
    }

}
