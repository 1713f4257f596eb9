/*
 * Compares two gallery item lists for DiffUtil. Items count as the same entry when their media
 * paths match, and as unchanged only when they are equal under GalleryItem's equals. So a matching
 * path with different contents is reported as a change, and that row is rebound in place.
 */
package com.belvarex.community.connect.posting.gallery.adapters

import androidx.recyclerview.widget.DiffUtil
import com.belvarex.community.connect.posting.gallery.data.model.GalleryItem

class ItemDiffCallback(private val old: List<GalleryItem>, private val new: List<GalleryItem>) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = old.size

    override fun getNewListSize(): Int = new.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return old[oldItemPosition].mediaPath == new[newItemPosition].mediaPath
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return old[oldItemPosition] == new[newItemPosition]
    }
}
