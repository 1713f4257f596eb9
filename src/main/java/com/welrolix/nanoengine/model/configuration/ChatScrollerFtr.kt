/*
 * Parcelable holder of two optional scroller settings, an enabled flag and a delta, where null
 * means the setting was not given.
 */
package com.welrolix.nanoengine.model.configuration

import android.os.Parcel
import android.os.Parcelable

class ChatScrollerFtr(private var enabled: Boolean? = null,
                      private var delta: Int? = null) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each nullable field is written as a presence marker: 0 alone when null, or 1 and then
        // the value, so a delta of 40 becomes 1, 40.
        enabled?.let { dest.writeInt(1); dest.writeInt(if (it) 1 else 0) } ?: let { dest.writeInt(0) }
        delta?.let { dest.writeInt(1); dest.writeInt(it) } ?: let { dest.writeInt(0) }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChatScrollerFtr> = object : Parcelable.Creator<ChatScrollerFtr> {
            override fun createFromParcel(source: Parcel): ChatScrollerFtr {
                // Reads in the same order that writeToParcel writes, taking each value only after
                // a nonzero marker, so the two methods must keep the same field order.
                return ChatScrollerFtr(
                        if (source.readInt() != 0) source.readInt() != 0 else null,
                        if (source.readInt() != 0) source.readInt() else null)
            }

            override fun newArray(size: Int): Array<ChatScrollerFtr?> {
                return arrayOfNulls(size)
            }
        }
    }
}
