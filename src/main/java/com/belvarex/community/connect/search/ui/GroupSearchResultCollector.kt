/*
 * Success callback for the groups search subscription; it stores each successful
 * GroupsSearchUiModel in the holder, replacing any earlier result.
 */
package com.belvarex.community.connect.search.ui

import androidx.compose.runtime.MutableState
import com.belvarex.community.connect.search.model.GroupsSearchUiModel

internal class GroupSearchResultCollector(
    private val groupSearchResult: MutableState<GroupsSearchUiModel?>,
) : suspend (GroupsSearchUiModel) -> Unit {
    override suspend fun invoke(groupsSearch: GroupsSearchUiModel) {
        groupSearchResult.value = groupsSearch
    }
}
