package com.belvarex.rewards.trackengagements.presentation

import java.util.Comparator

// Incomplete tiles come first; ties are ordered by engagement type position.
class SortByCompletion : Comparator<EngagementTileUiModel> {
  override fun compare(a: EngagementTileUiModel, b: EngagementTileUiModel): Int {
    return when  {
      // Completed tiles sort after incomplete ones.
      a.completed && !b.completed -> 1
      !a.completed && b.completed -> -1
      else -> a.engagementType.position - b.engagementType.position
    }
  }
}
