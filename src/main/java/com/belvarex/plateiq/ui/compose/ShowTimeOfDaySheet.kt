package com.belvarex.plateiq.ui.compose

import com.belvarex.bdstrackingflow.presentation.ui.bottomsheets.BDSMealTimeBottomSheetContent
import com.belvarex.e2etrackingflow.details.common.ui.FoodContent
import com.belvarex.food.common.model.TimeOfDay
import java.util.Date

/**
 * Shows the meal time and date picker in the food content's sheet, starting from the given date and
 * meal time; a pick is handed to [onMealTimeUpdated], closing the picker hides the sheet.
 */
internal fun FoodContent.showTimeOfDaySheet(
    selectedDate: Date,
    selectedTimeOfDay: TimeOfDay,
    onMealTimeUpdated: (Date, TimeOfDay) -> Unit,
) {
    showSheet {
        BDSMealTimeBottomSheetContent(
            preSelectedDate = selectedDate,
            preSelectedMealTime = selectedTimeOfDay,
            onMealTimeUpdated = onMealTimeUpdated,
            onCloseClicked = ::hideSheet,
        )
    }
}
