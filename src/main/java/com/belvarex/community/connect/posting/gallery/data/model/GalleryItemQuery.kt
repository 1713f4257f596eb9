/*
 * Holds a MediaStore content URI and the optional column names that a gallery query reads.
 */
package com.belvarex.community.connect.posting.gallery.data.model

import android.net.Uri
import android.provider.MediaStore

sealed class GalleryItemQuery(
    val contentUri: Uri,
    val pathColumn: String? = MediaStore.MediaColumns.DATA,
    val folderColumn: String?,
    val dateTakenColumn: String?,
    val dateModifiedColumn: String?,
    val durationColumn: String?
) {
    /**
     * Null columns are dropped, so projection lists only the columns requested, in constructor
     * order.
     */
    val projection = listOfNotNull(
        pathColumn,
        folderColumn,
        dateTakenColumn,
        dateModifiedColumn,
        durationColumn
    )
        .toTypedArray()
}
