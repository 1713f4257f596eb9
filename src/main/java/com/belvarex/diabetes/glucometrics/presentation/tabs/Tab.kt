/*
 * Each tab carries its title string resource, the tabIndex that State.tabs sorts by, and its
 * analytics name.
 */
package com.belvarex.diabetes.glucometrics.presentation.tabs

import androidx.annotation.StringRes
import com.belvarex.diabetes.R

enum class Tab(
    @StringRes val title: Int,
    val tabIndex: Int,
    val analyticsName: String
) {
    MY_GLUCOSE(R.string.diabetes_my_glucose, 0, "cgm_glucose_tab_tap"),
    TIME_IN_RANGE(R.string.time_in_range, 1, "cgm_tir_tab_tap")
}
