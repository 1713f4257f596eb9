/*
 * Renders one badge section as a Groupie item with a title, a three-column grid of at most three
 * badges, and a see-all button. Each section owns a nested GroupAdapter. The adapter is attached
 * when the binding is created and refilled on every bind. Badge clicks are routed through
 * GroupieUtils to open the detail dialog.
 */
package com.belvarex.achievements.badgeslibrary.ui.views

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.belvarex.achievements.R
import com.belvarex.achievements.badgeslibrary.analytics.BadgeDetailAnalyticsProvider
import com.belvarex.achievements.badgeslibrary.ui.ShowAllBadgesScreen
import com.belvarex.achievements.badgeslibrary.ui.models.BadgeSectionUiModel
import com.belvarex.achievements.badgeslibrary.ui.models.BadgeUiModel
import com.belvarex.achievements.badgeslibrary.ui.util.GroupieUtils
import com.belvarex.achievements.common.extension.obtainOrDefault
import com.belvarex.achievements.databinding.ViewBadgeSectionBinding
import com.belvarex.functional.unwrap
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.viewbinding.BindableItem

class BadgeSectionViewHolder(
  private val uiModel: BadgeSectionUiModel,
  private val analyticsProviderMap: Map<BadgeUiModel, BadgeDetailAnalyticsProvider>
) : BindableItem<ViewBadgeSectionBinding>() {

  /**
   * Created once per section item and reused across every bind, so its contents must be cleared
   * before each refill or badges would pile up.
   */
  private val badgeAdapter = GroupAdapter<GroupieViewHolder>().apply {
    setOnItemClickListener { item, view -> GroupieUtils.handleOnBadgeClick(view.context, item) }
  }

  override fun getLayout() = R.layout.view_badge_section

  override fun initializeViewBinding(view: View): ViewBadgeSectionBinding {
    return ViewBadgeSectionBinding.bind(view).apply {
      list.apply {
        layoutManager = GridLayoutManager(context, 3)
        adapter = badgeAdapter
      }
    }
  }

  override fun bind(viewBinding: ViewBadgeSectionBinding, position: Int) {
    viewBinding.apply {
      sectionTitle.setText(uiModel.titleResId)
      // A recycled view may hold a binding that another section item initialized, and that item's
      // adapter would still be attached to the list.
      if (list.adapter !== badgeAdapter) list.adapter = badgeAdapter

      badgeAdapter.clear()
      uiModel.badges.take(3)
        .forEach { model ->
          badgeAdapter.add(
            BadgeViewHolder(
              model,
              analyticsProviderMap.obtainOrDefault(
                model,
                default = BadgeDetailAnalyticsProvider.defaultBadgeDetailAnalyticsProvider()
              )
            )
          )
        }
      // Set on every bind so the click uses this item's category; nothing happens if the context
      // does not unwrap to a ShowAllBadgesScreen.
      seeAllButton.setOnClickListener {
        it.context.unwrap(ShowAllBadgesScreen::class.java)?.showAllBadgesScreen(uiModel.category, true)
      }
    }
  }
}
