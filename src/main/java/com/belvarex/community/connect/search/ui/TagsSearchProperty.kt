/*
 * Property reference for State::tagsSearch, given to onAsync so that the tag collector receives
 * only successful results.
 */
package com.belvarex.community.connect.search.ui

import com.airbnb.mvrx.Async
import com.belvarex.community.connect.search.model.Search
import com.belvarex.community.connect.search.presentation.State
import kotlin.reflect.KProperty1

internal object TagsSearchProperty : KProperty1<State, Async<Search>> by (State::tagsSearch)
