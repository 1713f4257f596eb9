/*
 * Defines the one action the view model binds: loading one page of groups for a category.
 */
package com.belvarex.community.groups.browsegroups.categories.presentation

import com.belvarex.foundation.mvi.BaseAction

sealed class Action : BaseAction {

    data class LoadGroupsByCategory(val categoryId: String, val page: Int) : Action()

}
