package com.belvarex.community.feed.presentation

// Default per-item content type: every item maps to null.
internal object NoItemKey : (Any?) -> Nothing? {

    /**
     * Returning null for every item leaves all items with the same content type.
     */
    override fun invoke(item: Any?): Nothing? = null
}
