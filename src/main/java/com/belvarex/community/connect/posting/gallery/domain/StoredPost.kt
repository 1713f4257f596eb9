/*
 * Holds the URI of the media stored for a post and converts it into a CroppedItem.
 */
package com.belvarex.community.connect.posting.gallery.domain

import android.net.Uri
import com.belvarex.community.connect.posting.gallery.data.model.CroppedItem

data class StoredPost(val mediaUri: Uri?)  {
    fun toCroppedItem(): CroppedItem{
        return CroppedItem(mediaUri)
    }
}
