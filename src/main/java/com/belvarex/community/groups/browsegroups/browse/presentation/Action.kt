/*
 * The single user intent for the browse-groups screen: load the joined groups.
 */
package com.belvarex.community.groups.browsegroups.browse.presentation

sealed class Action {

    object LoadJoinedGroups : Action()

}
