/*
 * Exposes the groups search use case to code that depends on this component.
 */
package com.belvarex.community.groups.search.di

import com.belvarex.community.groups.search.domain.GroupsSearchUseCase

interface GroupsSearchComponent {

    fun groupsSearchUseCase(): GroupsSearchUseCase
}
