/*
 * Shows a row of four tappable meal-time items and tracks which one is highlighted.
 * MealTimeSelector holds a remembered state map from meal time to a selected flag, seeded from the
 * TimeOfDay given on first composition. Each item's click runs selectMealTime, which reports the
 * choice as a TimeOfDay and then rewrites the map so only that entry is true. MealTimeItem only
 * draws and forwards clicks, taking its color and text weight from the selected flag.
 */
package com.belvarex.e2etrackingflow.details.common.ui.pickers

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight

import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.designsystem.icons.Icon
import com.belvarex.designsystem.icons.WWIcon.Tintable
import com.belvarex.designsystem.typography.WWText
import com.belvarex.e2etrackingflow.R
import com.belvarex.e2etrackingflow.details.toMealTime
import com.belvarex.e2etrackingflow.details.toTimeOfDay
import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.theme.WWTheme
import com.belvarex.theme.noIndicationClickable
import com.belvarex.theme.spacing.Spacing4
import com.belvarex.theme.typography.WWTextStyle
import com.belvarex.theme.typography.withWeight

@Composable
fun MealTimeSelector(
    modifier: Modifier = Modifier,
    selectedTimeOfDay: TimeOfDay,
    onMealTimeSelected: (TimeOfDay) -> Unit,
) {
    // Remembered without a key, so the map is seeded only once; later selectedTimeOfDay values do
    // not change which item is highlighted.
    val selectedMealTimes =
        remember { mutableStateMapOf(selectedTimeOfDay.toMealTime() to true) }
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        MealTimeItem(
            time = R.string.breakfast,
            icon = Tintable.breakfast,
            isSelected = selectedMealTimes[MealTime.BREAKFAST] == true,
            onMealTimeClicked = remember(onMealTimeSelected) {
                { selectMealTime(selectedMealTimes, onMealTimeSelected, MealTime.BREAKFAST) }
            }
        )
        MealTimeItem(
            time = R.string.lunch,
            icon = Tintable.lunch,
            isSelected = selectedMealTimes[MealTime.LUNCH] == true,
            onMealTimeClicked = remember(onMealTimeSelected) {
                { selectMealTime(selectedMealTimes, onMealTimeSelected, MealTime.LUNCH) }
            }
        )
        MealTimeItem(
            time = R.string.dinner,
            icon = Tintable.dinner,
            isSelected = selectedMealTimes[MealTime.DINNER] == true,
            onMealTimeClicked = remember(onMealTimeSelected) {
                { selectMealTime(selectedMealTimes, onMealTimeSelected, MealTime.DINNER) }
            }
        )
        MealTimeItem(
            time = R.string.snack,
            icon = Tintable.snack,
            isSelected = selectedMealTimes[MealTime.SNACK] == true,
            onMealTimeClicked = remember(onMealTimeSelected) {
                { selectMealTime(selectedMealTimes, onMealTimeSelected, MealTime.SNACK) }
            }
        )
    }
}

// Reports the chosen meal time, then marks it as the only selected one.
private fun selectMealTime(
    selectedMealTimes: SnapshotStateMap<MealTime, Boolean>,
    onMealTimeSelected: (TimeOfDay) -> Unit,
    time: MealTime
) {
    onMealTimeSelected(time.toTimeOfDay())
    // Writing true first adds the key if it is absent, so the loop below sees it and keeps it
    // true.
    selectedMealTimes[time] = true
    // Clears every other entry: with {LUNCH=true}, choosing DINNER gives {LUNCH=true,
    // DINNER=true}, then {LUNCH=false, DINNER=true}.
    selectedMealTimes.keys.map { mealTime ->
        selectedMealTimes[mealTime] = mealTime == time
    }
}

@Composable
private fun MealTimeItem(
    @StringRes time: Int,
    icon: Tintable,
    isSelected: Boolean,
    modifier: Modifier = Modifier,
    onMealTimeClicked: () -> Unit
) {
    // Selection changes both the tint here and the caption weight below.
    val finalColor =
        if (isSelected) {
            WWTheme.systemTokens.iconBlueCornInverse
        } else {
            WWTheme.systemTokens.iconGreyInverse
        }
    val textStyle =
        if (isSelected) {
            WWTextStyle.caption.withWeight(FontWeight.Medium)
        } else {
            WWTextStyle.caption
        }

    // Provides the chosen color and style as composition locals, so the Icon and WWText below pick
    // them up without explicit parameters.
    CompositionLocalProvider(
        WWTheme.LocalContentColor provides finalColor,
        WWTheme.LocalTextStyle provides textStyle,
        WWTheme.LocalIconColor provides finalColor
    ) {
        Column(
            modifier = modifier
                .noIndicationClickable { onMealTimeClicked() },
            verticalArrangement = Arrangement.spacedBy(Spacing4.dimen, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The icon has no content description; the label text below names the item.
            Icon(icon, null)
            WWText(`$InternalALPlugin`.getStringCompose(time))
        }
    }
}
