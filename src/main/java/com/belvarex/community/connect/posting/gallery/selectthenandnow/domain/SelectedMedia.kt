/*
 * Describes one picked gallery item and whether its slot is the active one.
 */
package com.belvarex.community.connect.posting.gallery.selectthenandnow.domain

import android.net.Uri

data class SelectedMedia(
    val uri: Uri? = null,
    val isSelected: Boolean = false,
    val type: Int? = null,
    val duration: String? = null
) {
    /**
     * True only when type equals 2; a null or any other type gives false.
     */
    val isVideo: Boolean
        get() = {
            when (type) {
                2 -> true
                else -> false
            }
        }()
}
