/*
 * Same State::tagsSearch field as TagsSearchProperty, collected as the full Async so that the
 * screen can derive tagsLoading.
 */
package com.belvarex.community.connect.search.ui

import com.airbnb.mvrx.Async
import com.belvarex.community.connect.search.model.Search
import com.belvarex.community.connect.search.presentation.State
import kotlin.reflect.KProperty1

internal object TagsSearchStateProperty : KProperty1<State, Async<Search>> by (State::tagsSearch)
