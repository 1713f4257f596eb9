package com.belvarex.community.groups.entry.domain

import com.belvarex.community.common.feature.CommunityFeature
import com.belvarex.community.groups.browsegroups.common.domain.model.UserGroupResponseWithRestrictions
import com.belvarex.community.groups.common.domain.GroupsRepository
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.foundation.auth.manager.UserPreferencesManager
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.auth.user.isStudioEtoolsVGCMember

/**
 * Groups business logic which is drawn from the repositories
 * and presented to the rest of the application. This use case
 * manages the business logic of the current groups the user is a
 * member of.
 */

class GroupsEntryUseCase(
    private val groupsRepository: GroupsRepository,
    private val userPreferencesManager: UserPreferencesManager,
    private val userManager: UserManager
) {

    /**
     * Get the groups the user is a member of.
     *
     * @param pageNum The page number.
     * @param pageSize The size of the page.
     */
    suspend fun getGroups(pageNum: Int? = null, pageSize: Int? = 10) = groupsRepository.getUserGroups(pageNum, pageSize)

    /**
     * Get the groups the user is a member of.
     *
     * @param pageNum The page number.
     * @param pageSize The size of the page.
     */
    suspend fun getGroupsWithRestrictions(pageNum: Int, pageSize: Int?): UserGroupResponseWithRestrictions {
        val response = groupsRepository.getUserGroups(pageNum, pageSize)

        // Null results stay null, so only the page's results are rewritten with isOwner set.
        val groups = response.results?.map { group ->
            group.copy(
                isOwner = group.userUuid == userManager.getUserBlocking()?.uuid.toString()
            )
        }

        val newResponse = response.copy(
            results = groups
        )

        val user = userManager.getUserBlocking()
        // Results are restricted unless the user is a Studio/Etools VGC member or the gating
        // headers feature is off; a null user counts as not a member.
        val shouldShow = user?.isStudioEtoolsVGCMember == true || !isEnabled(CommunityFeature.GATING_HEADERS)
        return UserGroupResponseWithRestrictions(newResponse, !shouldShow)
    }

    /**
     * Shares its key with updateFirstGroupJoined; the popup counts as not shown until that call
     * stores true.
     */
    fun hasShownFirstGroupJoined() = userPreferencesManager.getBoolean("GROUP_JOINED_POPUP_DISPLAYED", false)

    fun updateFirstGroupJoined(joined: Boolean) {
        userPreferencesManager.putBoolean("GROUP_JOINED_POPUP_DISPLAYED", joined)
    }
}
