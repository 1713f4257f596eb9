package com.belvarex.space.contenthub.landing.ui.helper

import android.widget.ImageView
import android.widget.TextView

import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible

import com.belvarex.analytics.Gruid
import com.belvarex.space.contenthub.common.analytics.ContentHubClickAnalytics
import com.belvarex.space.contenthub.common.extension.gone
import com.belvarex.space.contenthub.common.extension.loadImageFromUrl
import com.belvarex.space.contenthub.common.extension.setTextOrGone
import com.belvarex.space.contenthub.common.extension.setupContentCardClickListener
import com.belvarex.space.contenthub.common.extension.setupPartnerShipLogo
import com.belvarex.space.contenthub.common.extension.visible
import com.belvarex.space.contenthub.common.model.ActionUiModel
import com.belvarex.space.contenthub.common.model.CardData
import com.belvarex.space.contenthub.common.model.MediaContentCardUiModel

/**
 * Helper to set up all common fields. Help us to share the same field on different holders.
 */
object SmallContentCardHelper {

  /**
   * Using the [bindingHolder] to setup shared views between Article cards or Small cards
   * @param data [CardData]
   * @param gruid ID used when logging analytics
   * @param requestId Internal ID used when logging analytics
   * @param bindingHolder Article or Small binding holder
   * @param cardAnalytics Class responsible for tracking analytics
   */
  fun setupSharedViews(
    data: CardData,
    gruid: Gruid? = null,
    requestId: String?,
    bindingHolder: SmallContentCardBindingHolder,
    cardAnalytics: ContentHubClickAnalytics? = null
  ) {
    bindingHolder.run {
      // The title may hold HTML markup; it is rendered to plain text and shown in the label, not
      // the title view.
      cardLabel.setTextOrGone(HtmlCompat.fromHtml(data.title, HtmlCompat.FROM_HTML_MODE_LEGACY).toString())

      // The logo and the subtitle share the title slot, so only one of them is shown per card.
      setupLogo(data, premiumLogo, cardTitle)

      cardImage.loadImageFromUrl(data.image?.url)

      // Cards without an action get no click listener, so tapping them does nothing.
      data.action?.let { action ->
        contentCardView.setupContentCardClickListener(ActionUiModel(data, gruid, requestId), cardAnalytics)
      }

      val mediaContentCardUiModel = MediaContentCardUiModel(data)
      // Hides the whole media group, not just the icon, when the card has no playable media.
      mediaGroup.isVisible = mediaContentCardUiModel.isVisible
      mediaTypeImage.setImageResource(mediaContentCardUiModel.iconImageRes)
      // Null when there is no playable type, leaving the icon without a description.
      mediaTypeImage.contentDescription = data.showPlayable?.type?.name
    }
  }

  private fun setupLogo(data: CardData, premiumLogo: ImageView, cardTitle: TextView) {
    // A logo counts only when it has a name; that name becomes its content description.
    data.logo?.name?.let { name ->
      premiumLogo.visible()
      premiumLogo.setupPartnerShipLogo(data.logo)
      premiumLogo.contentDescription = name
      cardTitle.gone()
    } ?: kotlin.run {
      cardTitle.setTextOrGone(data.subtitle)
      premiumLogo.gone()
      cardTitle.visible()
    }
  }
}
