/*
 * Callbacks the groups adapter uses to report taps on group and browse rows.
 */
package com.belvarex.community.groups.entry.ui

import com.belvarex.community.groups.common.model.Group

interface GroupsEntryViewAdapterListener {
    fun trackBrowseGroupsClick()
    fun trackGroupClick(group: Group)
}
