/*
 * Lists a fixed set of popular tags through the recent-items base adapter, with each row bound by
 * a TagViewHolder on a view the base class creates.
 */
package com.belvarex.community.connect.search

import android.view.ViewGroup
import com.belvarex.community.connect.search.viewholder.TagViewHolder
import com.belvarex.community.connect.tag.model.Tag
import com.belvarex.foundation.ui.activity.SearchActivity
import com.belvarex.foundation.ui.adapter.search.AbstractRecentAdapter

class PopularHashTagAdapter : AbstractRecentAdapter<Tag, TagViewHolder> {

    constructor(searchActivity: SearchActivity<*>, items: List<Tag>) : super(searchActivity, items)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder {
        val itemView = createNewView(parent)
        return TagViewHolder(itemView)
    }
}
