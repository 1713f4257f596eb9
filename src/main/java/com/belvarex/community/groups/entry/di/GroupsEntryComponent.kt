package com.belvarex.community.groups.entry.di

import com.belvarex.community.groups.entry.domain.GroupsEntryUseCase

/**
 * Groups entry component provide access to the use case businees
 * logic for groups.
 */
interface GroupsEntryComponent {
    /**
     * Exposes the groups entry use case to whoever depends on this component.
     */
    fun groupsEntryUseCase(): GroupsEntryUseCase
}
