package com.belvarex.analytics

import android.os.Parcel
import kotlinx.parcelize.Parceler

// Reads and writes a Gruid as its string form
public object GruidParceler : Parceler<Gruid?> {
    /**
     * A null string reads back as a null Gruid; a malformed one throws from parse.
     */
    override fun create(parcel: Parcel): Gruid? = parcel.readString()?.let { Gruid.parse(it) }

    /**
     * Writes null for a null Gruid so create can return null.
     */
    override fun Gruid?.write(parcel: Parcel, flags: Int) {
        parcel.writeString(this?.toString())
    }
}
