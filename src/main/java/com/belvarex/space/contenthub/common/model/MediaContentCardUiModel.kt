/*
 * Derives a media badge's visibility, description and type icon from a card's showPlayable, and
 * handles both source types the same way.
 */
package com.belvarex.space.contenthub.common.model

import com.belvarex.mole.data.ShowPlayable
import com.belvarex.space.R

data class MediaContentCardUiModel(
        val isVisible: Boolean = false,
        val description: String? = null,
        val iconImageRes: Int = R.drawable.content_hub_video_type_icon
) {
    constructor(data: ContentHubLandingContentData) : this(
            isVisible = data.showPlayable != null,
            description = data.showPlayable?.description,
            iconImageRes = when(data.showPlayable?.type) {
                ShowPlayable.Type.AUDIO -> R.drawable.content_hub_audio_type_icon
                else -> R.drawable.content_hub_video_type_icon
            }
    )

    constructor(data: CardData) : this(
            isVisible = data.showPlayable != null,
            description = data.showPlayable?.description,
            iconImageRes = when(data.showPlayable?.type) {
                ShowPlayable.Type.AUDIO -> R.drawable.content_hub_audio_type_icon
                else -> R.drawable.content_hub_video_type_icon
            }
    )
}
