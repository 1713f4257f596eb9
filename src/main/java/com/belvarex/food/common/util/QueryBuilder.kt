/*
 * Base for request query builders, where subclasses write their parameters into insertion-ordered
 * maps. toQueryMap collects single values and toQueryMapList collects multi-valued ones. The
 * protected helpers skip null values.
 */
package com.belvarex.food.common.util

import com.belvarex.search.ProxyRetrofitQueryMap

abstract class QueryBuilder {

    fun toQueryMap(): Map<String, String> {
        return LinkedHashMap<String, String>().apply {
            populateMap(this)
        }
    }

    fun toQueryMapList(): ProxyRetrofitQueryMap {
        return ProxyRetrofitQueryMap(LinkedHashMap<String, List<String>>().apply {
            populateMapList(this)
        })
    }

    protected abstract fun populateMap(map: MutableMap<String, String>)
    /**
     * The default adds nothing, so toQueryMapList yields an empty map unless a subclass overrides
     * this.
     */
    open fun populateMapList(map: MutableMap<String, List<String>>){}

    /**
     * A later call with the same key overwrites the earlier value.
     */
    protected fun MutableMap<String, String>.putIfNotNull(key: String, value: String?) {
        if (value != null) this[key] = value
    }

    protected fun MutableMap<String, String>.putIfNotNull(key: String, value: Int?) {
        if (value != null) this[key] = value.toString()
    }

    protected fun MutableMap<String, String>.putIfNotNull(key: String, value: Long?) {
        if (value != null) this[key] = value.toString()
    }

    /**
     * A null or empty list is skipped. An existing key must hold a mutable list, which every list
     * stored here is. Calls with ["x"] then ["y"] give ["x","y"].
     */
    fun MutableMap<String, List<String>>.putIfNotNull(key: String, value: List<String>?) {
        if (value != null && value.isNotEmpty()) {
            if (containsKey(key)) {
                (get(key)!! as MutableList<String>).addAll(value)
            } else {
                this[key] = value.toMutableList()
            }
        }
    }
    /**
     * The value is stored via toString, so 5 appends "5".
     */
    fun <T> MutableMap<String, List<String>>.putAnyTypeIfNotNull(key: String, value: T?) {
        if (value != null) putIfNotNull(key, listOf(value.toString()))
    }
}
