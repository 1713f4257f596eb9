/*
 * Holds the crop values and an optional URI for one chosen gallery item, and carries them through
 * a Parcel. equals and hashCode compare the float array by content, because a data class would
 * otherwise compare arrays by reference and two equal selections would differ.
 */
package com.belvarex.community.connect.posting.gallery.data.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

data class SelectedGalleryItem(
    val cropValues: FloatArray,
    val uri: Uri?
) : UserSelectedGalleryItem {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SelectedGalleryItem

        if (!cropValues.contentEquals(other.cropValues)) return false
        if (uri != other.uri) return false

        return true
    }

    override fun hashCode(): Int {
        var result = cropValues.contentHashCode()
        result = 31 * result + (uri?.hashCode() ?: 0)
        return result
    }

    companion object CREATOR : Parcelable.Creator<SelectedGalleryItem> {
        /**
         * Reads the fields in the order writeToParcel writes them: the crop floats first, then the
         * URI. A change to either method has to be matched in the other.
         */
        override fun createFromParcel(parcel: Parcel): SelectedGalleryItem {
            return SelectedGalleryItem(
                parcel.createFloatArray(),
                parcel.readParcelable(SelectedGalleryItem::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<SelectedGalleryItem?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeFloatArray(cropValues)
        dest.writeParcelable(uri, flags)
    }
}
