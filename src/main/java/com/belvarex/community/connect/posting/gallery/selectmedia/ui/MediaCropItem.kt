/*
 * Describes the media for the crop view: its URI and whether it is a video.
 */
package com.belvarex.community.connect.posting.gallery.selectmedia.ui

import android.net.Uri

data class MediaCropItem(val uri: Uri? = Uri.EMPTY,
                         val isVideo: Boolean = false)
