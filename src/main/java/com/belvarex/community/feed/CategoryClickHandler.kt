/*
 * Function object that passes a tapped category straight to the fragment's category handler.
 */
package com.belvarex.community.feed

import com.belvarex.community.post.data.model.GroupsCategory

internal class CategoryClickHandler(
    private val fragment: ConnectFragment
) : (GroupsCategory) -> Unit {

    override fun invoke(category: GroupsCategory) {
        fragment.onCategoryClicked(category)
    }
}
