/*
 * Property reference for State::topHashtags. It is collected as an Async list that both the
 * results view and TopHashtagsCollector read.
 */
package com.belvarex.community.connect.search.ui

import com.airbnb.mvrx.Async
import com.belvarex.community.connect.search.presentation.State
import com.belvarex.community.connect.tag.model.Tag
import kotlin.reflect.KProperty1

internal object TopHashtagsStateProperty : KProperty1<State, Async<List<Tag>>> by (State::topHashtags)
