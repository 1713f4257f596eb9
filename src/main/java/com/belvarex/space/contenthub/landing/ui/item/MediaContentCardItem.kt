/*
 * Binds one media card view from a CardData: the title, the playable duration, the badge text and
 * colour, the cover image and a media-type icon, with each optional text field hidden when it is
 * absent through setTextOrGone. The horizontal margins depend on whether the adapter position is
 * odd or even. A click listener is attached only when the card has an action, and it carries
 * analytics and a partner type resolved from projectSlug.
 */
package com.belvarex.space.contenthub.landing.ui.item

import android.view.View
import com.belvarex.analytics.Gruid
import com.belvarex.foundation.ui.util.convertDPToPixels
import com.belvarex.foundation.ui.widget.setMarginLeft
import com.belvarex.foundation.ui.widget.setMarginRight
import com.belvarex.space.R
import com.belvarex.space.contenthub.common.analytics.ContentHubClickAnalytics
import com.belvarex.space.contenthub.common.extension.ProjectSlugExtension
import com.belvarex.space.contenthub.common.extension.loadImageFromUrl
import com.belvarex.space.contenthub.common.extension.setTextOrGone
import com.belvarex.space.contenthub.common.extension.setupContentCardClickListener
import com.belvarex.space.contenthub.common.model.ActionUiModel
import com.belvarex.space.contenthub.common.model.CardData
import com.belvarex.space.contenthub.common.model.MediaContentCardUiModel
import com.belvarex.space.databinding.ContentCardMediaBinding
import com.xwray.groupie.viewbinding.BindableItem

class MediaContentCardItem(
    private val data: CardData,
    private val cardAnalytics: ContentHubClickAnalytics,
    private val projectSlug: String,
    private val gruid: Gruid?,
    private val requestId: String?
) : BindableItem<ContentCardMediaBinding>() {
    override fun getLayout(): Int = R.layout.content_card_media

    override fun initializeViewBinding(view: View): ContentCardMediaBinding = ContentCardMediaBinding.bind(view)

    override fun bind(viewBinding: ContentCardMediaBinding, position: Int) = with(viewBinding) {
        val context = viewBinding.root.context

        cardLabel.setTextOrGone(data.title)
        mediaDuration.setTextOrGone(data.showPlayable?.description)
        // The badge colour is applied only when both a badge and a resolved colour exist;
        // otherwise the label keeps whatever text colour it already had.
        data.badge?.getTextColor(root.context)?.let { premiumTitle.setTextColor(it) }
        premiumTitle.setTextOrGone(data.badge?.text)

        // Both margins are converted from dp, so the gutter sizes scale with screen density.
        val smallMarginInPixel = context.convertDPToPixels(8)
        val largeMarginInPixel = context.convertDPToPixels(16)

        // Even positions are in the left column of the two-column grid
        val isLeftItem = position % 2 == 0

        with(contentCardView) {
            // Worked example: position 0 gets 16dp on the right and 8dp on the left, and position
            // 3 gets 8dp on the right and 16dp on the left.
            setMarginRight(if (isLeftItem) largeMarginInPixel else smallMarginInPixel)
            setMarginLeft(if (isLeftItem) smallMarginInPixel else largeMarginInPixel)
        }

        // Cards without an action get no listener from this method.
        if (data.action != null) {
            contentCardView.setupContentCardClickListener(
                ActionUiModel(data, gruid, requestId),
                cardAnalytics, partnerType = ProjectSlugExtension.getPartnerType(projectSlug),
                cardData = data
            )
        }

        cardImage.loadImageFromUrl(data.image?.url)
        // MediaContentCardUiModel picks the icon resource from the same data, and the content
        // description uses the playable type's enum name, or null when there is no playable type.
        mediaTypeImage.setImageResource(MediaContentCardUiModel(data).iconImageRes)
        mediaTypeImage.contentDescription = data.showPlayable?.type?.name
    }
}
