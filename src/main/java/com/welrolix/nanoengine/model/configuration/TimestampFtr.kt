/*
 * Parcels an optional enabled flag together with a TimestampStyle. enabled is written as a
 * presence int, followed by its value only when present. The style is then written as a nested
 * Parcelable.
 */
package com.welrolix.nanoengine.model.configuration

import android.os.Parcel
import android.os.Parcelable

class TimestampFtr(val enabled: Boolean? = null,val style: TimestampStyle = TimestampStyle.empty()): Parcelable {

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
        parcel.writeParcelable(style,flags)
    }

     companion object CREATOR:Parcelable.Creator<TimestampFtr> {
         override fun createFromParcel(parcel: Parcel): TimestampFtr {
             // The style is read with this class's class loader and asserted non-null. This holds
             // because the style property is non-null, so a non-null style is what gets written.
             return TimestampFtr(if (parcel.readInt()!=0) parcel.readInt()!=0 else null,
                 parcel.readParcelable<TimestampStyle>(TimestampFtr::class.java.classLoader)!!)
         }

         override fun newArray(size: Int): Array<TimestampFtr?> {
             return arrayOfNulls(size)
         }
     }
}
