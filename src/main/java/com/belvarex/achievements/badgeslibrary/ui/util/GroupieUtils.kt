/*
 * Opens a BadgeDialogFragment for a clicked Groupie item, but only when the item is a
 * BadgeViewHolder and the context unwraps to a FragmentActivity; any other item or context ignores
 * the click.
 */
package com.belvarex.achievements.badgeslibrary.ui.util

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.belvarex.achievements.badgeslibrary.ui.BadgeDialogFragment
import com.belvarex.achievements.badgeslibrary.ui.views.BadgeViewHolder
import com.belvarex.functional.unwrap
import com.xwray.groupie.Item

object GroupieUtils {
  @JvmStatic
  fun handleOnBadgeClick(context: Context, item: Item<*>) {
    if (item is BadgeViewHolder) {
      context.unwrap(FragmentActivity::class.java)?.let {
        BadgeDialogFragment.newInstance(item.uiModel, item.analyticsProvider).show(
          it.supportFragmentManager,
          null
        )
      }
    }
  }
}
