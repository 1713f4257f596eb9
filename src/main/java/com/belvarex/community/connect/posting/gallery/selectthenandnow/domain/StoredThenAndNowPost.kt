/*
 * Pairs the then and now stored posts with whichever slot was active at snapshot time.
 */
package com.belvarex.community.connect.posting.gallery.selectthenandnow.domain

import com.belvarex.community.connect.posting.gallery.domain.StoredPost

data class StoredThenAndNowPost(
    val storedThenPost: StoredPost,
    val storedNowPost: StoredPost,
    val thenSelected: Boolean
)
