/*
 * Callbacks for the gallery's back and next actions, item selection, and captured media.
 */
package com.belvarex.community.connect.posting.gallery.ui

import android.net.Uri

interface GalleryActionBarListener {
    fun onBackClick()
    fun onNextClick()
    fun onItemSelected(uri: Uri?)
    fun onMediaCaptured(mediaUri: Uri?)
}
