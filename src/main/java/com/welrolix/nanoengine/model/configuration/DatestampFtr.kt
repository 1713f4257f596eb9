/*
 * Parcelable holder of datestamp settings: an optional enabled flag, an optional
 * floating-datestamp flag and an optional factory for the date format.
 */
package com.welrolix.nanoengine.model.configuration

import android.os.Parcel
import android.os.Parcelable

class DatestampFtr(private var enabled: Boolean? = null,
                   private var enableFloatingDatestamp: Boolean? = null,
                   private var datestampFormatFactory: DatestampFormatFactory? = null): Parcelable {

    /**
     * Each flag is written as 0 when null, or as 1 followed by 1 for true or 0 for false, and
     * createFromParcel reads the same layout in the same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        enabled?.let {

            writeInt(1)
            writeInt(if (it) 1 else 0)

        } ?: let { writeInt(0) }

        enableFloatingDatestamp?.let {

            writeInt(1)
            writeInt(if (it) 1 else 0)

        } ?: let { writeInt(0) }

        // A null factory is stored as null, while a non-null one must be of a type that
        // Parcel.writeValue can write.
        writeValue(datestampFormatFactory)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DatestampFtr> = object : Parcelable.Creator<DatestampFtr> {
            // Reads the two flags the way they were written, then the factory through readValue
            // with the interface's class loader, which allows null.
            override fun createFromParcel(source: Parcel): DatestampFtr = DatestampFtr(
                    if (source.readInt() != 0) source.readInt() != 0 else null,
                    if (source.readInt() != 0) source.readInt() != 0 else null,
                    source.readValue(DatestampFormatFactory::class.java.classLoader) as DatestampFormatFactory?)
            override fun newArray(size: Int): Array<DatestampFtr?> = arrayOfNulls(size)
        }
    }
}
