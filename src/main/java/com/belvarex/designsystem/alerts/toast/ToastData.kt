package com.belvarex.designsystem.alerts.toast

/**
 * [ToastData] is used to store details about ToastData.
 * @property message - Message to show in toast.
 * @property toastType - Type of toast.
 * @property withAction - Whether to show the action button or not.
 * @property actionLabel - Label for action button (Optional).
 * @property onToastActionClicked - action for action button (Optional).
 * @property onToastDismissed - action to perform when toast is being dismissed (Optional).
 */
data class ToastData(
    val message: String,
    val toastType: ToastType,
    val withAction: Boolean? = false,
    val actionLabel: String? = null,
    val onToastActionClicked: (() -> Unit)? = {},
    val onToastDismissed: (() -> Unit)? = {}
)
