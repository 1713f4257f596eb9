package com.belvarex.rewards.browserewards.ui

import androidx.recyclerview.widget.RecyclerView

/**
 * Throws ClassCastException if the list holds any other adapter.
 */
private fun RecyclerView.getBrowseRewardAdapter(): BrowseRewardAdapter {
  return adapter as BrowseRewardAdapter
}
