/*
 * Holds a cropped media item's file path, URI string and folder name.
 */
package com.belvarex.community.connect.posting.gallery.selectmedia

data class CroppedItem(
        val mediaPath: String,
        val mediaUri: String,
        val folderName: String)
