/*
 * Holds, as one immutable value, what a glucose screen renders: the last scan, chart series and
 * events, card and log events, and loading, error and onboarding flags. Every field has a default,
 * so later states can come from copy.
 */
package com.belvarex.diabetes.glucometrics.presentation.tabs.model

import com.belvarex.diabetes.glucometrics.ui.ChartDisplayType
import com.belvarex.diabetes.glucometrics.ui.DataPoint
import com.belvarex.diabetes.glucometrics.ui.model.QuickStartGuideCardUIModel
import com.belvarex.foundation.auth.user.model.BgUnits
import java.util.Date

/**
 * Since unit and selectedDate are private, callers cannot read them back, yet as constructor
 * properties they still count in equals, hashCode, copy and toString. logEvents defaults to an
 * empty list but also accepts null, so empty and null are distinct states.
 */
data class MyGlucoseUIModel(
    val lastScanGlucoseValue: Int? = null,
    private val unit: BgUnits = BgUnits.MG_DL,
    val lastScanFormattedDate: String = "",
    val pastDateFormatted: String? = null,
    val targetRange: IntRange = IntRange(70, 180),
    val chartData: List<List<DataPoint>> = emptyList(),
    val lastEntryDataPoint: DataPoint? = null,
    val chartLatestHour: Int = 24,
    val displayType: ChartDisplayType = ChartDisplayType.Rolling,
    val chartEvents: List<ChartEventUiModel> = emptyList(),
    val cardEvents: List<CardEventUiModel> = emptyList(),
    val logEvents: List<LogEventUiModel>? = emptyList(),
    val indexToScrollTo: Int? = null,
    val isFullScreenError: Boolean = false,
    val showLoadingScreen: Boolean = false,
    val updatingEventIds: List<String> = emptyList(),
    val shouldDisplayQuickStartCard: Boolean = false,
    private val selectedDate: Date? = null,
    val shouldDisplayWelcomeModal: Boolean = false,
    val quickStartGuideCardUIModel: QuickStartGuideCardUIModel = QuickStartGuideCardUIModel()
)
