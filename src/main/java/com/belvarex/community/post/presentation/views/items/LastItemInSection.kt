package com.belvarex.community.post.presentation.views.items

/**
 * Implemented by list items that can tell whether they are the last item in their section.
 */
interface LastItemInSection {
    /**
     * Returns true when this item is the last one in its section.
     */
    fun isLastItemInSection(): Boolean
}
