/*
 * Closed set of headspace screen intents: load the content hub, or play meditation or featured
 * media.
 */
package com.belvarex.food.headspace.presentation

import com.belvarex.food.headspace.domain.model.Meditation
import com.belvarex.foundation.mvi.BaseAction

sealed class Action : BaseAction {

  data class LoadContentHub(val forceNetwork: Boolean) : Action()

  data class PlayMeditationMedia(val meditation: Meditation) : Action()

  /**
   * Carries no data, so one shared instance serves every dispatch.
   */
  object PlayFeaturedMedia : Action()
}
