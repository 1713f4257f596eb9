/*
 * Binds one CardData into the large card layout as a Groupie item, such as the ones
 * HorizontalContentCardItem adds to its grid. It fills label, title and image, and attaches a
 * click listener with the analytics handed in by the creator plus a partner type derived from
 * projectSlug. It then styles the badge, swaps the title for a partnership logo when one is named,
 * and shows the media overlay from a MediaContentCardUiModel.
 */
package com.belvarex.space.contenthub.landing.ui.item

import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import com.belvarex.analytics.Gruid
import com.belvarex.functional.isNull
import com.belvarex.space.R
import com.belvarex.space.contenthub.common.analytics.ContentHubClickAnalytics
import com.belvarex.space.contenthub.common.extension.ProjectSlugExtension
import com.belvarex.space.contenthub.common.extension.gone
import com.belvarex.space.contenthub.common.extension.loadImageFromUrl
import com.belvarex.space.contenthub.common.extension.setTextOrGone
import com.belvarex.space.contenthub.common.extension.setupContentCardClickListener
import com.belvarex.space.contenthub.common.extension.setupPartnerShipLogo
import com.belvarex.space.contenthub.common.extension.visible
import com.belvarex.space.contenthub.common.model.ActionUiModel
import com.belvarex.space.contenthub.common.model.CardData
import com.belvarex.space.contenthub.common.model.MediaContentCardUiModel
import com.belvarex.space.databinding.ContentCardLargeBinding
import com.xwray.groupie.viewbinding.BindableItem

class LargeContentCardItem(
    private val data: CardData,
    private val cardAnalytics: ContentHubClickAnalytics,
    private val projectSlug: String,
    private val gruid: Gruid?,
    private val requestId: String?
) : BindableItem<ContentCardLargeBinding>() {

    override fun getLayout(): Int = R.layout.content_card_large

    override fun initializeViewBinding(view: View) = ContentCardLargeBinding.bind(view)

    override fun bind(viewBinding: ContentCardLargeBinding, position: Int) {
        // The card's title feeds the label view, and its subtitle feeds the title view.
        viewBinding.cardLabel.setTextOrGone(data.title)
        viewBinding.cardTitle.setTextOrGone(data.subtitle)
        viewBinding.cardImage.loadImageFromUrl(data.image?.url)

        // No listener is set when action is null; cardAnalytics is passed on exactly as the
        // creator built it.
        data.action?.let {
            viewBinding.contentCardView.setupContentCardClickListener(
                data = ActionUiModel(data, gruid, requestId),
                analytics = cardAnalytics,
                partnerType = ProjectSlugExtension.getPartnerType(projectSlug),
                cardData = data,
            )
        }
        // The color is applied only when the badge yields one; otherwise premiumTitle keeps its
        // current text color.
        data.badge?.getTextColor(viewBinding.root.context)?.let {
            viewBinding.premiumTitle.setTextColor(it)
        }
        viewBinding.premiumTitle.setTextOrGone(data.badge?.text)

        // The logo and the title view are mutually exclusive: with no logo name the title shows,
        // otherwise the logo shows and the title is hidden.
        if (data.logo?.name.isNull()) {
            viewBinding.premiumLogo.gone()
            viewBinding.cardTitle.visible()
        } else {
            viewBinding.premiumLogo.visible()
            data.logo?.name?.let {
                viewBinding.premiumLogo.setupPartnerShipLogo(data.logo)
                viewBinding.premiumLogo.contentDescription =  data.logo?.name
            }
            viewBinding.cardTitle.gone()
        }
        val mediaContentCardUiModel = MediaContentCardUiModel(data)
        // These are the same media overlay rules as on the featured card, but the model is built
        // from CardData instead of landing content data.
        viewBinding.mediaGroup.visibility = if (mediaContentCardUiModel.isVisible) VISIBLE else GONE
        viewBinding.mediaDuration.visibility = if (mediaContentCardUiModel.isVisible) VISIBLE else GONE
        viewBinding.mediaDuration.setTextOrGone(mediaContentCardUiModel.description)
        viewBinding.mediaTypeImage.setImageResource(mediaContentCardUiModel.iconImageRes)
        viewBinding.mediaTypeImage.contentDescription = data.showPlayable?.type?.name
    }
}
