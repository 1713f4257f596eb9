/*
 * Holds one flag from a group join: whether it was the first.
 */
package com.belvarex.community.groups.groupinfo.domain

data class GroupJoinedResponse(val isFirstGroup: Boolean)
