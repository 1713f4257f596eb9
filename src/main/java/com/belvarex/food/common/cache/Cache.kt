/*
 * Generic cache contract whose entries are addressed by variable key lists.
 */
package com.belvarex.food.common.cache

/**
 * Cache interface
 */
interface Cache<T> {

    fun get(vararg keys: Any): T?

    fun put(value: T, vararg keys: Any): T?

    fun remove(vararg keys: Any): T?

    fun clear()
}
