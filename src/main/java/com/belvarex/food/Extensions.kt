package com.belvarex.food

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.children
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.slider.RangeSlider
import com.belvarex.food.app.FoodFeature
import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.food.whatsinyourfridge.model.Tag
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.foundation.getAppComponent
import com.belvarex.functional.findParent
import com.belvarex.glp1.isGlpEnabled
import kotlinx.coroutines.flow.Flow

/**
 * Keeps the two thumbs from sitting at the slider ends: a lower value of 12 becomes 11 and an
 * upper value of 0 becomes 1, so some range always stays selected.
 */
fun RangeSlider.validateValues() {
    if (values[0] == 12f) values = listOf(11f, values[1])
    if (values[1] == 0f) values = listOf(values[0], 1f)
}

fun RangeSlider.validateValuesPrepTime() {
    // Same rule for prep time in steps of 5: a lower value of 60 becomes 55 and an upper value of
    // 0 becomes 5.
    if (values[0] == 60f) values = listOf(55f, values[1])
    if (values[1] == 0f) values = listOf(values[0], 5f)
}

fun List<Tag>.isEqual(second: List<Tag>): Boolean {
    if (this.size != second.size) return false
    else {
        // Compares pairs by position, so the same tags in a different order are not equal. The
        // size check above is needed because zip stops at the shorter list.
        return (this zip second).all { (first, second) ->
            first.value == second.value && first.enabled == second.enabled
        }
    }
}

fun TimeOfDay.getStringResId(): Int {
    return when (this) {
        TimeOfDay.MORNING -> {
            R.string.breakfast
        }

        TimeOfDay.MIDDAY -> {
            R.string.lunch
        }

        TimeOfDay.ANYTIME -> {
            R.string.snacks
        }

        else -> R.string.dinner

    }
}

fun OnBackPressedDispatcherOwner.addBackCallback(callback: () -> Unit) {
    onBackPressedDispatcher.addCallback(
        this,
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                callback()
            }
        })
}

@Composable
fun <T> CollectAsLaunchedEffect(flow: Flow<T>, collector: (T) -> Unit) {
    // The constant key starts collection once per composition and keeps it across recompositions.
    // It is cancelled when this leaves the composition.
    LaunchedEffect(key1 = true) {
        flow.collect(collector)
    }
}

/**
 * Extension function to handle a click event outside a BottomSheetDialogFragment.
 * This method finds the CoordinatorLayout container of the BottomSheetDialogFragment
 * and sets an OnClickListener on the first child view of the CoordinatorLayout that is not a FrameLayout.
 * When that child view is clicked, it triggers the provided [onClick] callback.
 *
 * @param rootView The root view of the BottomSheetDialogFragment.
 * @param onClick A lambda function to be executed when a click occurs outside the sheet.
 */
fun BottomSheetDialogFragment.setOnOutsideClickListener(rootView: View, onClick: () -> Unit) {
    val coordinatorLayout: CoordinatorLayout? =
        rootView.findParent { it is CoordinatorLayout } as? CoordinatorLayout

    // The first non-FrameLayout child is taken as the outside-touch area, since the sheet itself
    // sits in a FrameLayout. If no such child exists, or no CoordinatorLayout is found, nothing is
    // registered.
    val touchOutside: View? =
        coordinatorLayout?.children?.firstOrNull { it !is FrameLayout }
    touchOutside?.setOnClickListener { onClick() }
}

fun Context.hasGlp(): Boolean {
    // Returns false when no user is loaded.
    return this.getAppComponent().userManager().getUserBlocking()?.isGlpEnabled() ?: false
}

fun wteBdsComponents(): Boolean {
    return isEnabled(FoodFeature.L2_BDS_WTE)
}

/**
 * Turns a zero-based index into a one-based carousel position, e.g. 0 becomes 1.
 */
fun Int.toCarouselPosition(): Int = this.plus(1)
