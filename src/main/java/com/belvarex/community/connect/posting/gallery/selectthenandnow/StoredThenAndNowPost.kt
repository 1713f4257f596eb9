/*
 * Pairs the stored then and now posts with a flag recording whether the then side is selected.
 */
package com.belvarex.community.connect.posting.gallery.selectthenandnow

import com.belvarex.community.connect.posting.domain.StoredPost

internal data class StoredThenAndNowPost(
    val storedThenPost: StoredPost,
    val storedNowPost: StoredPost,
    val thenSelected: Boolean
)
