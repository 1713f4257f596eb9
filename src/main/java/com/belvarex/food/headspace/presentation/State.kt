/*
 * Screen states for the content hub. The view model maps each Change to exactly one of these, and
 * Idle is filtered out before publishing.
 */
package com.belvarex.food.headspace.presentation

import com.belvarex.food.headspace.domain.model.FeaturedVideo
import com.belvarex.food.headspace.domain.model.HeadspaceContentHub
import com.belvarex.food.headspace.domain.model.Meditation
import com.belvarex.foundation.mvi.BaseState

internal sealed class State: BaseState {
    object Idle: State()
    object Loading: State()
    data class ContentHubLoaded(val headspaceContentHub: HeadspaceContentHub): State()
    object ContentHubIdle: State()
    data class PlayingFeaturedMedia(val featuredVideo: FeaturedVideo): State()
    data class PlayingMeditationMedia(val meditation: Meditation): State()
    /**
     * The throwable is private, so observers can tell that an error occurred but cannot read it.
     */
    data class Error(private val throwable: Throwable) : State()
}
