/*
 * Holds the immutable display state for one My Day item. Every field has a default, so callers set
 * only what differs and use copy() to make updated states.
 */
package com.belvarex.myday.refresh.presentation

import com.belvarex.myday.refresh.ui.compose.shared.HighlightedDataRowUIModel
import com.belvarex.myday.refresh.ui.compose.shared.ItemDetailsViewUIModel
import com.belvarex.myday.refresh.ui.compose.shared.ItemHeaderViewUIModel
import com.belvarex.widget.tracking.ui.model.TrackingWidgetUiState

/**
 * bottomCtaAction is a function value, so equality between two instances depends on whether they
 * hold the same lambda object.
 */
data class MyDayItemUIModel(
    val hasData: Boolean = false,
    val isEnabled: Boolean = true,
    val disabledReasonText: String? = null,
    val noDataText: String? = null,
    val headerViewUIModel: ItemHeaderViewUIModel? = null,
    val highlightedDataRowUIModel: HighlightedDataRowUIModel? = null,
    val singleRowItemUIModels: List<ItemDetailsViewUIModel>? = null,
    val bottomCtaString: String? = null,
    val bottomCtaAction: (() -> Unit)? = null,
    val trackingWidgetUiState: TrackingWidgetUiState = TrackingWidgetUiState()
)
