/*
 * Composable content that opens the food details bottom sheet for one food item on the selected
 * day, themed with WWTheme. Tracking actions from the sheet go to the fragment's
 * ConditionallyTrackForStreaks callback.
 */
package com.belvarex.myday.ui

import androidx.compose.runtime.Composable
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.food.common.model.TrackedItem
import com.belvarex.food.common.model.isTrackedItem
import com.belvarex.myday.refresh.ui.compose.bottomsheets.FoodDetailsBottomSheet
import com.belvarex.theme.WWTheme
import java.time.ZoneId
import java.util.Date
import kotlinx.datetime.LocalDate
import kotlinx.datetime.toJavaLocalDate

internal class TrackedItemSelectionContent(
    private val foodItem: FoodItemUiModel,
    private val trackableItem: TrackedItem,
    private val selectedDate: LocalDate,
    private val fragment: MyDayMoleFoodFragment
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        WWTheme {
            // The item is copied so that its isTracked flag matches trackableItem. The selected
            // day becomes a Date at 00:00 of that day in the device's default time zone, so the
            // instant shifts with the zone. A null timeOfDay falls back to ANYTIME.
            FoodDetailsBottomSheet(
                item = foodItem.copy(
                    isTracked = trackableItem.isTrackedItem()
                ),
                dateToTrack = Date.from(
                    selectedDate.toJavaLocalDate().atStartOfDay()
                        .atZone(
                            ZoneId.systemDefault()
                        ).toInstant()
                ),
                timeOfDay = trackableItem.timeOfDay ?: TimeOfDay.ANYTIME,
                callback = fragment.ConditionallyTrackForStreaks()
            )
        }
    }
}
