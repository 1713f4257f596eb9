/*
 * Placeholder emitted by getSelectedItem() when neither slot is flagged.
 */
package com.belvarex.community.connect.posting.gallery.selectthenandnow

import com.belvarex.community.connect.posting.gallery.data.model.GalleryItem

internal val EMPTY_GALLERY_ITEM = GalleryItem("", 0 , "", "", "")
