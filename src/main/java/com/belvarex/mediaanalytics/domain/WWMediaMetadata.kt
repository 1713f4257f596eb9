/*
 * Holds a media screen, identifiers and source details, and writes them to an Android Parcel by
 * hand. CREATOR reads the fields back in the same order, so any change to writeToParcel must be
 * mirrored in createFromParcel.
 */
package com.belvarex.mediaanalytics.domain

import android.os.Parcel
import android.os.Parcelable
import com.belvarex.analytics.Gruid
import com.belvarex.analytics.GruidParceler
import kotlinx.parcelize.parcelableCreator

data class WWMediaMetadata(
    val mediaScreen: MediaScreen,
    val mediaCategory: String? = null,
    val mediaId: String? = null,
    val gruid: Gruid? = null,
    val sourceContentId: String? = null,
    val sourceContentIdType: String? = null,
    val sourcePlacement: String? = null,
    val sourcePosition: Int? = null
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // MediaScreen writes its own fields first, so its creator must consume them before the
        // strings are read.
        mediaScreen.writeToParcel(dest, flags)
        dest.writeString(mediaCategory)
        dest.writeString(mediaId)
        // The gruid may be null, and GruidParceler.create reads it back at this same position.
        with(GruidParceler) { gruid.write(dest, flags) }
        dest.writeString(sourceContentId)
        dest.writeString(sourceContentIdType)
        dest.writeString(sourcePlacement)
        // Presence flag first, then the value when it is set
        if (sourcePosition == null) {
            dest.writeInt(0)
        } else {
            // For sourcePosition = 5 the parcel holds 1 then 5, while a 0 flag makes the reader
            // return null without a second read.
            dest.writeInt(1)
            dest.writeInt(sourcePosition)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WWMediaMetadata> = object : Parcelable.Creator<WWMediaMetadata> {
            // Arguments are read in constructor order, which matches the write order.
            override fun createFromParcel(source: Parcel) = WWMediaMetadata(
                parcelableCreator<MediaScreen>().createFromParcel(source),
                source.readString(),
                source.readString(),
                GruidParceler.create(source),
                source.readString(),
                source.readString(),
                source.readString(),
                if (source.readInt() == 0) null else source.readInt()
            )

            override fun newArray(size: Int): Array<WWMediaMetadata?> = arrayOfNulls(size)
        }
    }
}
