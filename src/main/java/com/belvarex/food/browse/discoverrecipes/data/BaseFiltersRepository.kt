package com.belvarex.food.browse.discoverrecipes.data

import com.belvarex.food.browse.model.AbstractFilterItem

abstract class BaseFiltersRepository {
    /**
     * Shared item store; subclasses can only empty it through clear.
     */
    private val _list: MutableList<AbstractFilterItem> = mutableListOf()


    fun clear() {
        _list.clear()
    }

    /** The applied filters, in the order they were applied. */
    val filters: List<AbstractFilterItem> get() = _list

    /** An item counts as applied when one of the same key is stored. */
    fun contains(item: AbstractFilterItem): Boolean = _list.any { it.key == item.key }

    /** The applied filters become exactly these (none for an empty list). */
    fun replaceAll(items: List<AbstractFilterItem>) {
        _list.clear()
        _list.addAll(items)
    }
}
