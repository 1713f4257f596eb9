package com.belvarex.community.connect.posting.gallery.ui

import android.Manifest

/**
 * What the camera screen needs granted: the camera, and the microphone unless only photos are taken.
 */
internal fun getCameraRequiredPermissions(isPhotoOnly: Boolean): Array<String> =
    if (isPhotoOnly) arrayOf(Manifest.permission.CAMERA)
    else arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
