/*
 * Wraps a possibly null media URI; equality and hash depend only on that URI, and a null URI
 * hashes to zero.
 */
package com.belvarex.community.connect.posting.gallery.data.model

import android.net.Uri

data class CroppedItem(val mediaUri: Uri?) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CroppedItem) return false

        if (mediaUri != other.mediaUri) return false

        return true
    }
    override fun hashCode(): Int {
        return mediaUri?.hashCode()  ?: 0
    }

}
