/*
 * Models a closed set of actions as a sealed class: data variants carry ids or a page, objects
 * carry nothing.
 */
package com.belvarex.community.groups.categories.presentation

sealed class Action {
  data class LoadGroupsByCategory(val categoryId: String, val page: Int) : Action()

  data class JoinGroup(val groupId: String) : Action()

  object RefreshMembership : Action()

  object FirstGroupJoinedDialogShown : Action()
}
