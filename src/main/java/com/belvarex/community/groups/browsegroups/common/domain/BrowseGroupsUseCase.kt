/*
 * Loads groups from the repository, either one page of a single category or a first batch split up
 * by category for the browse screen.
 */
package com.belvarex.community.groups.browsegroups.common.domain

import com.belvarex.community.groups.common.domain.GroupsRepository
import com.belvarex.community.groups.common.model.Group
import com.belvarex.community.groups.common.model.GroupsCategory
import com.belvarex.community.groups.common.model.GroupsSearch
import com.belvarex.community.groups.common.utils.GroupsUtils
import com.belvarex.foundation.auth.FeatureManager
import io.reactivex.Single

class BrowseGroupsUseCase(private val groupsRepository: GroupsRepository, private val featureManager: FeatureManager) {
    fun getGroupsByCategory(page: Int = 0, categoryId: String, hitsPerPage: Int = 10): Single<GroupsSearch> {
        // Filters the search with a "categories:<id>" query and no text term.
        return groupsRepository.searchGroup(null, page, "categories:$categoryId", hitsPerPage)
    }

    fun getBrowseGroups(): Single<Map<GroupsCategory, List<Group>>> {
        // Asks for ten groups. Each category from GroupsUtils keeps the fetched groups whose
        // categories contain its id in lower case. Categories with no matches, or a null group
        // list, are left out of the map.
        return groupsRepository.searchGroup(10)
            .flatMap {
                val groups = mutableMapOf<GroupsCategory, List<Group>>()
                GroupsUtils.getGroupsCategories(featureManager).forEach { category ->
                    it.groups?.filter {
                        it.categories?.contains(category.id.toLowerCase()) ?: false
                    }?.apply {
                        if (isNotEmpty()) {
                            groups[category] = this
                        }
                    }
                }
                Single.just(groups)
            }
    }
}
