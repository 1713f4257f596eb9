/*
 * Extends StyleConfig with an optional time pattern. The pattern is written to a Parcel ahead of
 * the inherited size, colour and font values.
 */
package com.welrolix.nanoengine.model.configuration

import android.graphics.Typeface
import android.os.Parcel
import android.os.Parcelable

class TimestampStyle(val timePattern: String? = null, size: Int? = null,
                     color: Int? = null, font: Typeface? = null): StyleConfig(size, color, font){

    companion object {

        /**
         * All fields are null here, and TimestampFtr uses this as its default style.
         */
        fun empty() = TimestampStyle()

        @JvmField
        val CREATOR: Parcelable.Creator<TimestampStyle> = object : Parcelable.Creator<TimestampStyle> {
            // Goes through this class's Parcel constructor so the leading timePattern string is
            // read as well.
            override fun createFromParcel(source: Parcel): TimestampStyle = TimestampStyle(source)
            override fun newArray(size: Int): Array<TimestampStyle?> = arrayOfNulls(size)
        }
    }

    /**
     * Reads in the order writeToParcel writes: timePattern first, then StyleConfig's three values.
     * The font is rebuilt from its saved style on the default typeface.
     */
    constructor(source: Parcel) : this(
            source.readString(),
            source.readValue(Int::class.java.classLoader) as Int?,
            source.readValue(Int::class.java.classLoader) as Int?,
            (source.readValue(Int::class.java.classLoader) as Int?)?.let { Typeface.defaultFromStyle(it) }
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(timePattern)
        // The pattern must already be written before the parent appends its fields, or the
        // constructor's reads would be out of step.
        super.writeToParcel(dest,flags)
    }

    override fun describeContents() = 0
}
