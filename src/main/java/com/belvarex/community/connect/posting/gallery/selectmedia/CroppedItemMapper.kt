/*
 * Copies a StoredPost's media path, media URI and folder name into a CroppedItem.
 */
package com.belvarex.community.connect.posting.gallery.selectmedia

import com.belvarex.community.connect.posting.domain.StoredPost

class CroppedItemMapper {
    fun from(from: StoredPost): CroppedItem = CroppedItem(from.mediaPath, from.mediaUri, from.folderName)
}
