/*
 * Order-history state changes: loading with a list of UI models, refreshing, a complete list, a
 * page, a refreshed list, or an error carrying its throwable.
 */
package com.belvarex.rewards.orderhistory.presentation

import com.belvarex.rewards.common.ui.model.RedeemedRewardUiModel
import com.belvarex.rewards.common.ui.model.RedeemedRewardUiModel.RedeemedReward

sealed class Change {
    /**
     * Unlike the later variants, which hold the nested RedeemedReward subtype, this list holds the
     * broader RedeemedRewardUiModel type.
     */
    data class OrderHistoryLoading(val loadingRedeemedReward: List<RedeemedRewardUiModel>) : Change()
    object OrderHistoryRefreshing : Change()
    data class OrderHistoryComplete(val redeemedRewards: List<RedeemedReward>) : Change()
    data class OrderHistoryPage(val redeemedRewards: List<RedeemedReward>) : Change()
    data class OrderHistoryRefreshed(val redeemedRewards: List<RedeemedReward>) : Change()
    data class OrderHistoryError(val throwable: Throwable) : Change()
}
