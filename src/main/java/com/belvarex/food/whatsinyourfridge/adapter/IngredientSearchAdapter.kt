package com.belvarex.food.whatsinyourfridge.adapter

import androidx.recyclerview.widget.DiffUtil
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
     * The diff runs from the mapper's full ingredient list to the filtered tags, and the first
     * error flag is always false here.
     */
    fun filterList(text: String) {
        val filteredIngredientTags: List<Tag> = searchFilterMapper.filterTags(text)
        val originalList = searchFilterMapper.ingredientsTags
        val diffCallback = IngredientDiffCallback(originalList, filteredIngredientTags)
        val diffResult: DiffUtil.DiffResult = DiffUtil.calculateDiff(diffCallback)
        val list = searchFilterMapper.getItems(text, filteredIngredientTags)
        // The second error flag is true when no tag matches the text, such as a search with no
        // results.
        onShowError(false, filteredIngredientTags.isEmpty())
        // Groupie's update works out its own changes before the diff result is also dispatched to
        // this adapter.
        update(list)
        diffResult.dispatchUpdatesTo(this)
    }
}
