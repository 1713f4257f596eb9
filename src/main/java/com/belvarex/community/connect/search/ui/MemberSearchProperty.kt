/*
 * Property reference for State::memberSearch, given to onAsync so that only successful member
 * results reach the collector.
 */
package com.belvarex.community.connect.search.ui

import com.airbnb.mvrx.Async
import com.belvarex.community.connect.search.model.Search
import com.belvarex.community.connect.search.presentation.State
import kotlin.reflect.KProperty1

internal object MemberSearchProperty : KProperty1<State, Async<Search>> by (State::memberSearch)
