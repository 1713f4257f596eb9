package com.belvarex.food.whatsinyourfridge.adapter

import com.belvarex.food.whatsinyourfridge.model.Tag
import com.belvarex.food.whatsinyourfridge.presentation.SearchFilterMapper
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder

class IngredientSearchAdapter(
    private val onShowError: (Boolean, Boolean) -> Unit
) : GroupAdapter<GroupieViewHolder>() {
    var searchFilterMapper: SearchFilterMapper = SearchFilterMapper()
        private set

    fun initAdapter(searchFilterMapper: SearchFilterMapper) {
        this.searchFilterMapper = searchFilterMapper
        addAll(searchFilterMapper.getItems())
    }

    /**
     * The first error flag is always false here.
     */
    fun filterList(text: String) {
        val filteredIngredientTags: List<Tag> = searchFilterMapper.filterTags(text)
        val list = searchFilterMapper.getItems(text, filteredIngredientTags)
        // The second error flag is true when no tag matches the text, such as a search with no
        // results.
        onShowError(false, filteredIngredientTags.isEmpty())
        // Groupie's update works out the changes from the rows shown to the new ones, title row
        // included, and tells this adapter of them.
        update(list)
    }
}
