/*
 * Tells DiffUtil how an old and a new list of tags differ, with the list sizes and a match on each
 * tag's value text.
 */
package com.belvarex.food.whatsinyourfridge.adapter

import androidx.recyclerview.widget.DiffUtil
import com.belvarex.food.whatsinyourfridge.model.Tag

class IngredientDiffCallback(
    private val oldList: List<Tag>,
    private val newList: List<Tag>
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].value == newList[newItemPosition].value
    }

    /**
     * Contents are judged by value alone, the same test as identity, so two tags with equal value
     * count as unchanged whatever their other fields hold.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].value == newList[newItemPosition].value
    }
}
