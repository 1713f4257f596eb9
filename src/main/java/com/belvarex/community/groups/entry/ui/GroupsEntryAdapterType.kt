/*
 * Tells GroupsEntryViewAdapter which set of row layouts to inflate.
 */
package com.belvarex.community.groups.entry.ui

enum class GroupsEntryAdapterType {
    TYPE_ENTRY_VIEW_ADAPTER,
    TYPE_USER_GROUPS_ADAPTER

}
