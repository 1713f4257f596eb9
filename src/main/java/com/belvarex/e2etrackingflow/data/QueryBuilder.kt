/*
 * Base for query objects: subclasses fill a map through the populate hooks, and toQueryMap or
 * toQueryMapList creates a fresh map on every call, the list form wrapped in
 * ProxyRetrofitQueryMap.
 */
package com.belvarex.e2etrackingflow.data

import com.belvarex.search.ProxyRetrofitQueryMap

internal abstract class QueryBuilder {

    fun toQueryMap(): Map<String, String> {
        val map: MutableMap<String, String> = mutableMapOf()
        populateMap(map)
        return map
    }

    fun toQueryMapList(): ProxyRetrofitQueryMap {
        val map: MutableMap<String, List<String>> = mutableMapOf()
        populateMapList(map)
        return ProxyRetrofitQueryMap(map)
    }

    protected abstract fun populateMap(map: MutableMap<String, String>)

    abstract fun populateMapList(map: MutableMap<String, List<String>>)

    protected fun MutableMap<String, String>.putIfNotNull(
        key: String,
        value: String?,
    ) {
        if (value != null) this[key] = value
    }

    protected fun MutableMap<String, String>.putIfNotNull(
        key: String,
        value: Int?,
    ) {
        if (value != null) this[key] = value.toString()
    }

    protected fun MutableMap<String, List<String>>.putIfNotNull(
        key: String,
        value: List<String>?,
    ) {
        // Null and empty lists are skipped; when the key is already present the new values are
        // appended to its list, so stored lists must be mutable, which the else branch ensures.
        value.let {
            if (it.isNullOrEmpty()) return@let
            if (containsKey(key)) {
                (this[key]!! as MutableList<String>).addAll(it)
            } else {
                this[key] = it.toMutableList()
            }
        }
    }

    protected fun <T> MutableMap<String, List<String>>.putAnyTypeIfNotNull(
        key: String,
        value: T,
    ) {
        // A null value skips the key; any other value is stored as its toString() in a one-element
        // list.
        value?.let {
            putIfNotNull(key, listOf(it.toString()))
        }
    }
}
