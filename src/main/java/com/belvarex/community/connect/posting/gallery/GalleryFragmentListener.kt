/*
 * Callbacks the host activity must implement; the folder, next-button and selection calls receive
 * the calling GalleryFragment as an argument.
 */
package com.belvarex.community.connect.posting.gallery

import android.content.Intent

interface GalleryFragmentListener {

    fun selectionSaved(data: Intent)

    fun selectionConfirmed(data: Intent)

    fun showEmptyState()

    fun hideEmptyState()

    fun setFolders(it: List<String>, caller: GalleryFragment)

    fun selectFolder(folderName: String, caller: GalleryFragment) : Boolean

    fun selectMediaType()

    fun selectThenAndNowType()

    fun openCamera()

    fun setNextButtonEnabled(enabled: Boolean, caller: GalleryFragment)
}
