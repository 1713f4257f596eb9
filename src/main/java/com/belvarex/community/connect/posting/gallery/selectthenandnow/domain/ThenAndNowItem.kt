/*
 * Result of one pick: the slot it filled, its media, and whether both slots are set.
 */
package com.belvarex.community.connect.posting.gallery.selectthenandnow.domain

data class ThenAndNowItem(
    val thenItem: Boolean,
    val item: SelectedMedia?,
    val validSelection: Boolean
)
