package com.belvarex.community.groups.search.ui

import com.belvarex.community.groups.common.model.Group

/**
 * Call backs for row actions
 *
 */
interface GroupsSearchListener {
    /**
     * Called with the group behind the tapped row of the search results.
     */
    fun groupSearchClick(group: Group)
}
