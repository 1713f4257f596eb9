/*
 * Renders one featured content-hub entry as a Groupie item. bind derives a CardUiModel and a
 * MediaContentCardUiModel from the same data, then pushes their texts, image, gradient and media
 * overlay into the featured layout. Click handling is wired separately for the call-to-action
 * button and for the card body, each only when its matching action exists in the data. Both
 * listeners get a ContentHubClickAnalytics from getClickAnalytics, which merges the card-level
 * analytics given at construction with per-click details and always reports data.id as the parent.
 */
package com.belvarex.space.contenthub.landing.ui.item

import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import com.belvarex.analytics.Gruid
import com.belvarex.space.R
import com.belvarex.space.contenthub.common.analytics.ContentHubCardAnalytics
import com.belvarex.space.contenthub.common.analytics.ContentHubClickAnalytics
import com.belvarex.space.contenthub.common.analytics.ContentHubItemType
import com.belvarex.space.contenthub.common.extension.loadImageFromUrl
import com.belvarex.space.contenthub.common.extension.setTextOrGone
import com.belvarex.space.contenthub.common.extension.setupContentCardClickListener
import com.belvarex.space.contenthub.common.model.ActionUiModel
import com.belvarex.space.contenthub.common.model.CardUiModel
import com.belvarex.space.contenthub.common.model.ContentHubLandingContentData
import com.belvarex.space.contenthub.common.model.MediaContentCardUiModel
import com.belvarex.space.databinding.ContentCardFeaturedBinding
import com.xwray.groupie.viewbinding.BindableItem

class FeaturedContentCardItem(
    private val data: ContentHubLandingContentData,
    private val cardAnalytics: ContentHubCardAnalytics,
    private val gruid: Gruid?,
    private val requestId: String?
) : BindableItem<ContentCardFeaturedBinding>() {

    override fun getLayout(): Int = R.layout.content_card_featured

    override fun initializeViewBinding(view: View) = ContentCardFeaturedBinding.bind(view)

    override fun bind(viewBinding: ContentCardFeaturedBinding, position: Int) {
        val cardUiModel = CardUiModel(data)
        val mediaContentCardUiModel = MediaContentCardUiModel(data)
        viewBinding.sectionHeader.sectionHeader.setTextOrGone(cardUiModel.header)
        viewBinding.ctaButton.ctaButton.setTextOrGone(cardUiModel.ctaButtonText)
        viewBinding.cardFeatured.cardLabel.setTextOrGone(cardUiModel.label)
        viewBinding.cardFeatured.cardTitle.setTextOrGone(cardUiModel.title)
        viewBinding.cardFeatured.premiumTitle.setTextOrGone(cardUiModel.premiumTitleText)
        viewBinding.cardFeatured.cardImage.loadImageFromUrl(cardUiModel.imageUrl)

        viewBinding.cardFeatured.cardGradient.visibility = if (cardUiModel.isGradientVisible) VISIBLE else GONE
        viewBinding.cardFeatured.mediaGroup.visibility = if (mediaContentCardUiModel.isVisible) VISIBLE else GONE
        // Duration visibility follows the media flag here, but setTextOrGone runs right after, so
        // whatever it does with the description decides the final state of this view.
        viewBinding.cardFeatured.mediaDuration.visibility = if (mediaContentCardUiModel.isVisible) VISIBLE else GONE
        viewBinding.cardFeatured.mediaDuration.setTextOrGone(mediaContentCardUiModel.description)
        viewBinding.cardFeatured.mediaTypeImage.setImageResource(mediaContentCardUiModel.iconImageRes)
        // The playable type's enum name serves as the accessibility label; it is null when
        // showPlayable or its type is missing.
        viewBinding.cardFeatured.mediaTypeImage.contentDescription = data.showPlayable?.type?.name

        // The CTA listener is attached only when ctaAction is present, and its analytics carry
        // just the item type, leaving position, id and total null.
        data.ctaAction?.let {
            viewBinding.ctaButton.ctaButton.setupContentCardClickListener(
                data = ActionUiModel(data, it, gruid, requestId),
                analytics = getClickAnalytics(ContentHubItemType.CTA)
            )
        }

        // The card body counts as item 1 with itemId data.id, so for this click item and parentId
        // hold the same value.
        data.action?.let {
            viewBinding.cardFeatured.contentCardView.setupContentCardClickListener(
                data = ActionUiModel(data, it, gruid, requestId),
                analytics = getClickAnalytics(ContentHubItemType.CARD, itemPosition = 1, itemId = data.id),
            )
        }
    }

    /**
     * Defaults let each caller pass only what applies; no caller in this class passes totalItems,
     * so it is always null here.
     */
    private fun getClickAnalytics(
        itemType: ContentHubItemType,
        itemPosition: Int? = null,
        itemId: String? = null,
        totalItems: Int? = null
    ) = ContentHubClickAnalytics(
        hasAnalytics = cardAnalytics.hasAnalytics,
        itemType = itemType,
        itemPosition = itemPosition,
        item = itemId,
        parentId = data.id,
        spacePosition = cardAnalytics.spacePosition,
        totalSpaces = cardAnalytics.totalSpaces,
        totalItems = totalItems
    )
}
