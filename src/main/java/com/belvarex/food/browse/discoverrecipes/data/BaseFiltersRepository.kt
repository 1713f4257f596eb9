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
}
