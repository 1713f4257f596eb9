/*
 * Holds an optional media URI, a video flag and a mutable badge URI.
 */
package com.belvarex.community.connect.posting.gallery.selectmedia

data class MediaCropItem(
        val mediaUri: String? = null,
        val isVideo: Boolean = false,
        var badgeImageUri: String? = null)
