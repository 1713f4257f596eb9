/*
 * Labels and callbacks for two footer buttons, with null labels and no-op callbacks by default.
 */
package com.belvarex.sheets

data class BottomSheetFooterModel(
    val primaryButtonLabel: String? = null,
    val primaryButtonCallback: () -> Unit = {},
    val textButtonLabel: String? = null,
    val textButtonCallback: () -> Unit = {},
    val enabled: Boolean = true
)
