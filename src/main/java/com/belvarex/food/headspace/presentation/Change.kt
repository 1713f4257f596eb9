/*
 * Closed set of headspace state changes; data subtypes carry the loaded hub, media to play or a
 * failure, while objects mark loading and idle.
 */
package com.belvarex.food.headspace.presentation

import com.belvarex.food.headspace.domain.model.FeaturedVideo
import com.belvarex.food.headspace.domain.model.HeadspaceContentHub
import com.belvarex.food.headspace.domain.model.Meditation

sealed class Change {
  object Loading : Change()

  data class ContentHubLoaded(val headspaceContentHub: HeadspaceContentHub) : Change()

  object ContentHubIdle : Change()

  data class PlayFeaturedMedia(val featuredVideo: FeaturedVideo) : Change()

  data class PlayMeditationMedia(val meditation: Meditation) : Change()

  /**
   * Holds the whole Throwable, not just a message.
   */
  data class Error(val throwable: Throwable) : Change()
}
