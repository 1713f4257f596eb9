/*
 * Pairs a then item and a now item with a flag that records which pane is selected. Writing to a
 * Parcel puts the two items back to back and then the flag.
 */
package com.belvarex.community.connect.posting.gallery.data.model

import android.os.Parcel
import android.os.Parcelable

data class SelectedThenAndNowGalleryItem(
    val thenItem: SelectedGalleryItem,
    val nowItem: SelectedGalleryItem,
    val thenPaneSelected: Boolean
) : UserSelectedGalleryItem {

    companion object CREATOR : Parcelable.Creator<SelectedThenAndNowGalleryItem> {
        override fun createFromParcel(parcel: Parcel): SelectedThenAndNowGalleryItem {
            // The first item read becomes the then item, matching the write order. The flag is
            // stored as an int, and any nonzero value reads back as true.
            return SelectedThenAndNowGalleryItem(
                SelectedGalleryItem.createFromParcel(parcel),
                SelectedGalleryItem.createFromParcel(parcel),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<SelectedThenAndNowGalleryItem?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        thenItem.writeToParcel(dest, flags)
        nowItem.writeToParcel(dest, flags)
        dest.writeInt(if (thenPaneSelected) 1 else 0)
    }
}
