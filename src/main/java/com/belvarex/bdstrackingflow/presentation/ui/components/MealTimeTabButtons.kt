/*
 * Renders four meal-time tabs and turns a tab tap into a TimeOfDay for the caller. The tab order
 * from getMealTimeTabButtons must match the index mappings in setMealTime and toIndex.
 */
package com.belvarex.bdstrackingflow.presentation.ui.components

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.belvarex.designsystem.button.TabButton
import com.belvarex.designsystem.button.TabButtons
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.e2etrackingflow.R
import com.belvarex.food.common.model.TimeOfDay
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf

@Composable
fun MealTimeTabButtons(
	modifier: Modifier = Modifier,
	preSelectedMealTime: TimeOfDay,
	onMealTimeSelected: (TimeOfDay) -> Unit
) {

	// Remembered across recompositions and set on each tap, but only read to pass the new value to
	// onMealTimeSelected.
	var selectedMealTime by remember { mutableStateOf(preSelectedMealTime) }
	val mealTimeTabButtons = getMealTimeTabButtons(LocalContext.current)

	// The highlighted tab follows the caller's preSelectedMealTime; UNKNOWN gives -1, an index
	// matching no tab.
	val selectedIndex = preSelectedMealTime.toIndex()

	// A tap on index 2 becomes EVENING and is reported through onMealTimeSelected.
	TabButtons(mealTimeTabButtons, { index ->
		selectedMealTime = index.setMealTime()
		onMealTimeSelected(selectedMealTime)
	}, modifier, selectedIndex)
}

/**
 * The text and contentDescription of each tab are read from the same string resource.
 */
private fun getMealTimeTabButtons(context: Context): PersistentList<TabButton> {
	val breakfast = TabButton(
		text = context.getString(R.string.breakfast),
		icon = WWIcon.Tintable.breakfast,
		contentDescription = context.getString(R.string.breakfast)
	)
	val lunch = TabButton(
		text = context.getString(R.string.lunch),
		icon = WWIcon.Tintable.lunch,
		contentDescription = context.getString(R.string.lunch)
	)
	val dinner = TabButton(
		text =  context.getString(R.string.dinner),
		icon = WWIcon.Tintable.dinner,
		contentDescription = context.getString(R.string.dinner)
	)

	val snack = TabButton(
		text = context.getString(R.string.snack),
		icon = WWIcon.Tintable.snack,
		contentDescription = context.getString(R.string.snack)
	)

	return persistentListOf(breakfast, lunch, dinner, snack)
}

/**
 * Indexes 0 to 3 match the tab order of breakfast, lunch, dinner and snack; any other index gives
 * UNKNOWN.
 */
private fun Int.setMealTime() = when (this) {
	0 -> TimeOfDay.MORNING
	1 -> TimeOfDay.MIDDAY
	2 -> TimeOfDay.EVENING
	3 -> TimeOfDay.ANYTIME
	else -> {
		TimeOfDay.UNKNOWN
	}
}

/**
 * Inverse of setMealTime for the four tab values.
 */
private fun TimeOfDay.toIndex() = when (this) {
	TimeOfDay.MORNING -> 0
	TimeOfDay.MIDDAY -> 1
	TimeOfDay.EVENING -> 2
	TimeOfDay.ANYTIME -> 3
	else -> -1
}
