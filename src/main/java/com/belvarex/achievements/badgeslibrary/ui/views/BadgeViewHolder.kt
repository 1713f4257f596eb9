/*
 * Binds a single badge: a title with an accessibility description, an optional times-earned tag,
 * an image loaded asynchronously through Coil, and a selected state for earned badges.
 * GroupieUtils reads uiModel and analyticsProvider from this item when it is clicked.
 */
package com.belvarex.achievements.badgeslibrary.ui.views

import android.content.res.Resources
import android.view.View
import coil.Coil
import coil.request.ImageRequest
import com.belvarex.achievements.R
import com.belvarex.achievements.badgeslibrary.analytics.BadgeDetailAnalyticsProvider
import com.belvarex.achievements.badgeslibrary.domain.model.Badge
import com.belvarex.achievements.badgeslibrary.ui.models.BadgeUiModel
import com.belvarex.achievements.databinding.ViewBadgeBinding
import com.xwray.groupie.viewbinding.BindableItem

class BadgeViewHolder(
  val uiModel: BadgeUiModel,
  val analyticsProvider: BadgeDetailAnalyticsProvider
) : BindableItem<ViewBadgeBinding>() {

  override fun getLayout() = R.layout.view_badge

  override fun initializeViewBinding(view: View): ViewBadgeBinding {
    return ViewBadgeBinding.bind(view)
  }

  override fun bind(viewBinding: ViewBadgeBinding, position: Int) {
    viewBinding.run {
      val resources = root.resources
      title.text = uiModel.title
      title.contentDescription = resources.getContentDescription()

      tvProgressTag.apply {
        visibility = if (uiModel.totalTimesEarnedIsVisible) View.VISIBLE else View.GONE
        text = uiModel.getTotalTimesEarnedTagText(resources)
      }

      val coilLoader = Coil.imageLoader(imvBadge.context)
      val request = ImageRequest.Builder(imvBadge.context)
        .data(uiModel.imageUrl)
        .target(imvBadge)
        .apply {
          // The same placeholder icon shows while the image loads and also stays in place if
          // loading fails.
          placeholder(uiModel.placeHolderIcon)
          error(uiModel.placeHolderIcon)
        }
        .build()
      coilLoader.enqueue(request)

      // Selected only for EARNED; every other status clears it, which matters because recycled
      // views would otherwise keep a previous badge's state.
      title.isSelected = uiModel.status == Badge.BadgeStatus.EARNED
    }
  }

  private fun Resources.getContentDescription(): String {
    // A count of 0 adds no suffix; with a count of 3, the badge image description is followed by a
    // comma and the formatted times-completed string for 3.
    val times = if (uiModel.totalTimesEarned == 0) "" else ", ${
      getString(R.string.badge_times_completed_description, uiModel.totalTimesEarned)
    }"
    return getString(R.string.badge_image_description, uiModel.title) + times
  }
}
