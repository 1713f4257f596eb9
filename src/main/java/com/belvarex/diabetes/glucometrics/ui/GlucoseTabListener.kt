/*
 * Groups the glucose tab's callbacks as function-typed properties, so implementers supply lambdas
 * instead of overriding methods; five of the eight receive a String key, and the meal and activity
 * ones also receive a Date.
 */
package com.belvarex.diabetes.glucometrics.ui

import com.belvarex.diabetes.domain.model.ScanTag
import com.belvarex.diabetes.glucometrics.presentation.tabs.model.ChartEventUiModel
import java.util.Date

interface GlucoseTabListener {
    val onCardDismissClicked: (key: String) -> Unit
    val onScanTagSelected: (key: String, tag: ScanTag) -> Unit
    val onMealEventClicked: (key: String, time: Date) -> Unit
    val onActivityEventClicked: (key: String, time: Date) -> Unit
    val onGuideCardDismissClicked: () -> Unit
    val onChartEventClicked: (clickEvent: ChartEventUiModel) -> Unit
    val onResetCardAnimation: (key: String) -> Unit
    val onReloadGlucoseTab: () -> Unit
}
