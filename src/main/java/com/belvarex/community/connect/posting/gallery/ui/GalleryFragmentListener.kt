/*
 * Callbacks that a GalleryFragment's host implements to open the camera, toggle the next button
 * and receive selection intents.
 */
package com.belvarex.community.connect.posting.gallery.ui

import android.content.Intent

interface GalleryFragmentListener {

    fun openCamera()
    fun setNextButtonEnabled(enabled: Boolean, fragment: GalleryFragment)
    fun selectionSaved(intent: Intent)
    fun selectThenAndNowType()
    fun selectMediaType()
    fun selectionConfirmed(intent: Intent)
}
