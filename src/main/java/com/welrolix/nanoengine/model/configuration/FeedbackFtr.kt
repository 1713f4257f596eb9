/*
 * Carries optional feedback settings (enabled, instant feedback, timeout and a text) across
 * Android Parcels. writeToParcel and CREATOR.createFromParcel must agree on one layout. Each
 * nullable field is written as a presence int, and its value follows only when that int is 1. The
 * text string comes last.
 */
package com.welrolix.nanoengine.model.configuration

import android.os.Parcel
import android.os.Parcelable

class FeedbackFtr(var enabled: Boolean? = null, var instantFeedback: Boolean? = null,
                       var timeout: Int? = null, private val feedbackText: String? = null) :
    Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (enabled != null) {
                parcel.writeInt(1)
                parcel.writeInt(if (enabled == true) 1 else 0)
            } else {
                parcel.writeInt(0)
            }
        if (instantFeedback != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (instantFeedback == true) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        if (timeout != null) {
            parcel.writeInt(1)
            parcel.writeInt(timeout ?: 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(feedbackText)
    }

    companion object CREATOR : Parcelable.Creator<FeedbackFtr> {
        override fun createFromParcel(parcel: Parcel): FeedbackFtr {
                // Kotlin evaluates arguments left to right, so these reads take the flags and
                // values in the order writeToParcel wrote them. For enabled=true,
                // instantFeedback=null and timeout=30, the ints are 1,1,0,1,30.
                return FeedbackFtr(
                    if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                    if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    parcel.readString()
                )
        }

        override fun newArray(size: Int): Array<FeedbackFtr?> {
            return arrayOfNulls(size)
        }
    }
}
