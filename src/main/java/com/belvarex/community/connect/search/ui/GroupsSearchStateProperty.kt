/*
 * Reads the same State::groupsSearch field as GroupsSearchProperty, but is collected as the whole
 * Async so that Loading can be detected.
 */
package com.belvarex.community.connect.search.ui

import com.airbnb.mvrx.Async
import com.belvarex.community.connect.search.model.GroupsSearchUiModel
import com.belvarex.community.connect.search.presentation.State
import kotlin.reflect.KProperty1

internal object GroupsSearchStateProperty : KProperty1<State, Async<GroupsSearchUiModel>> by (State::groupsSearch)
