/*
 * Immutable snapshot of the sync box's texts, visibility and click state.
 */
package com.belvarex.activity.dashboard.sync

data class BDSDeviceSyncItemUiModel(
    val syncState: String = "",
    val syncMessage: String = "",
    val isVisible: Boolean = false,
    val enableSyncClick: Boolean = false,
)
