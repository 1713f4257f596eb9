/*
 * Property reference for State::groupsSearch, given to onAsync so that the group collector
 * receives only successful results.
 */
package com.belvarex.community.connect.search.ui

import com.airbnb.mvrx.Async
import com.belvarex.community.connect.search.model.GroupsSearchUiModel
import com.belvarex.community.connect.search.presentation.State
import kotlin.reflect.KProperty1

internal object GroupsSearchProperty : KProperty1<State, Async<GroupsSearchUiModel>> by (State::groupsSearch)
