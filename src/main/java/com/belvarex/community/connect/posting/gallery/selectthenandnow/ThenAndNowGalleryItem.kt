/*
 * Describes a pick in one pane: whether it is the then side, the chosen item (which may be null),
 * and whether the selection is valid.
 */
package com.belvarex.community.connect.posting.gallery.selectthenandnow

import com.belvarex.community.connect.posting.gallery.data.model.GalleryItem

internal data class ThenAndNowGalleryItem(
    val thenItem: Boolean,
    val item: GalleryItem?,
    val validSelection: Boolean
)
