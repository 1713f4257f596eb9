/*
 * Builds Compose accessibility custom actions so screen-reader users can switch tabs or tag an
 * event without gestures. buildTabBarActions gives two actions that call onTabSelected with a
 * fixed Tab. buildEventActions gives three actions that pass the given eventId together with a
 * ScanTag. Each action lambda is remembered inside composition, so both functions must be called
 * from a composable.
 */
package com.belvarex.diabetes.glucometrics.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.semantics.CustomAccessibilityAction
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.diabetes.R
import com.belvarex.diabetes.domain.model.ScanTag
import com.belvarex.diabetes.glucometrics.presentation.tabs.Tab

@Composable
fun buildTabBarActions(
    onTabSelected: (Tab) -> Unit
): List<CustomAccessibilityAction> {
    // Labels are resolved during composition, so they follow the current locale whenever the
    // caller recomposes.
    val myGlucoseLabel = `$InternalALPlugin`.getStringCompose(R.string.diabetes_my_glucose)
    val timeInRangeLabel = `$InternalALPlugin`.getStringCompose(R.string.time_in_range)

    // Each lambda is cached by remember keyed on onTabSelected, so a new callback instance
    // produces new lambdas on the next recomposition.
    return listOf(
        CustomAccessibilityAction(
            label = myGlucoseLabel,
            action = remember(onTabSelected) {
                {
                    onTabSelected(Tab.MY_GLUCOSE)
                    // Returning true tells the accessibility framework that the action was
                    // handled.
                    true
                }
            }
        ),
        CustomAccessibilityAction(
            label = timeInRangeLabel,
            action = remember(onTabSelected) {
                {
                    onTabSelected(Tab.TIME_IN_RANGE)
                    true
                }
            }
        )
    )
}


@Composable
fun buildEventActions(
    eventId: String,
    onAction: (String, ScanTag) -> Unit
): List<CustomAccessibilityAction> {
    val mealLabel = `$InternalALPlugin`.getStringCompose(R.string.glucose_meal)
    val activityLabel = `$InternalALPlugin`.getStringCompose(R.string.glucose_activity)
    val otherLabel = `$InternalALPlugin`.getStringCompose(R.string.glucose_other)


    // Keys include eventId, so reusing this for a different event rebuilds the lambdas rather than
    // keeping ones that capture the old id.
    return listOf(
        CustomAccessibilityAction(
            label = mealLabel,
            action = remember(onAction, eventId) {
                {
                    onAction(eventId, ScanTag.Meal)
                    true
                }
            }
        ),
        CustomAccessibilityAction(
            label = activityLabel,
            action = remember(onAction, eventId) {
                {
                    onAction(eventId, ScanTag.Activity)
                    true
                }
            }
        ),
        CustomAccessibilityAction(
            label = otherLabel,
            action = remember(onAction, eventId) {
                {
                    onAction(eventId, ScanTag.Other)
                    true
                }
            }
        ),
    )
}
