/*
 * Callback contract for the gallery action bar: entering or leaving the gallery, folder selection
 * and change, captured media, and back or next clicks.
 */
package com.belvarex.community.connect.posting.gallery

internal interface GalleryActionBarListener {

    fun onGalleryEntered()

    fun onGalleryLeft()

    fun onGalleryFolderSelected()

    fun onMediaCaptured(mediaDirectory: String)

    fun onBackClick()

    fun onNextClick()

    fun onFolderChange(folderName: String)
}
