/*
 * Bundles what the monthly pass activation form needs: input handlers for the pass number and
 * registration number, activation and help click actions, and loading and deep-link flags.
 */
package com.belvarex.growth.monthlypass.activation.ui

import androidx.compose.ui.focus.FocusRequester

data class MonthlyPassActivationConfig(
    val monthlyPassNumberInputHandler: InputHandler,
    val registrationNumberInputHandler: InputHandler,
    val onActivateMonthlyPassClick: () -> Unit,
    val onGetHelpClick: () -> Unit,
    val showLoading: Boolean = false,
    val isDeepLink: Boolean = false,
) {
    data class InputHandler(
        val text: String? = "",
        val onTextChange: (String) -> Unit,
        val onTrailingIconClick: () -> Unit,
    ) {
        /**
         * Each InputHandler instance makes its own FocusRequester; being a body property, it is
         * left out of equals and replaced when copy() is used.
         */
        val focusRequester: FocusRequester = FocusRequester()

        fun requestFocus() {
            focusRequester.requestFocus()
        }
    }
}
