package com.belvarex.community.feed.presentation

// Resolves the content type of the item at the given list index.
internal class ItemContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {

    /**
     * Throws IndexOutOfBoundsException if index is outside items; the lazy list must pass indices
     * from items.
     */
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
