package com.belvarex.search

import kotlin.collections.AbstractMap

// Exposes every value of a multi-valued map as its own key/value entry.
class ProxyRetrofitQueryMap(
    private val original: Map<String, List<String>>
) : AbstractMap<String, String>() {
    /**
     * Each list element becomes a separate entry, so a key with three values yields three entries;
     * a key with an empty list yields none, and duplicate values under one key collapse in the
     * set.
     */
    override val entries: Set<Map.Entry<String, String>>
        get() = original.entries
            .flatMap { (key, value) -> value.map { java.util.AbstractMap.SimpleEntry(key, it) } }
            .toSet()
}
