/*
 * Parcels a single nullable enabled flag as a presence int, followed by 1 or 0 only when it is
 * present.
 */
package com.welrolix.nanoengine.model.configuration

import android.os.Parcel
import android.os.Parcelable

class VoiceRecognitionFtr(var enabled:Boolean? = null):Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (enabled != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (enabled == true) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
    }

    companion object CREATOR:Parcelable.Creator<VoiceRecognitionFtr> {
        override fun createFromParcel(parcel: Parcel): VoiceRecognitionFtr {
                // When the presence int is 0, no second int is read and enabled stays null. So
                // true round-trips as 1,1 and null as 0.
                return VoiceRecognitionFtr(if (parcel.readInt() != 0) parcel.readInt() != 0 else null)
        }

        override fun newArray(size: Int): Array<VoiceRecognitionFtr?> = arrayOfNulls(size)

    }
}
