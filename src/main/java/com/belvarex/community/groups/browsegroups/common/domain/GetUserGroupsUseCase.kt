/*
 * Loads the user's groups as UI models, each marked JOINED and built without a role restriction.
 */
package com.belvarex.community.groups.browsegroups.common.domain

import com.belvarex.community.groups.common.domain.GroupsRepository
import com.belvarex.community.groups.ui.model.GroupUiModel
import com.belvarex.community.groups.ui.model.toUiModel

class GetUserGroupsUseCase(
    private val groupsRepository: GroupsRepository
) {

    internal suspend fun getJoinedGroups(): List<GroupUiModel> {
        // Only page 0 of size 1000 is requested, so at most one page of results is mapped.
        val responseResultData = groupsRepository.getUserGroups(pageNumber = 0, pageSize = 1000)
        // Null results give an empty list.
        return responseResultData.results
            ?.map { it.toUiModel(hasRoleRestriction = false) }
            ?.map { it.copy(joinedStatus = GroupUiModel.GroupJoinedStatus.JOINED) }
            .orEmpty()
    }

}
