/*
 * Closed set of six toast variants: default, success and error, each in a plain form and a
 * with-action form.
 */
package com.belvarex.designsystem.alerts.toast

public sealed interface ToastType {
    public data object Default : ToastType
    public data object DefaultWithAction : ToastType
    public data object Success : ToastType
    public data object SuccessWithAction : ToastType
    public data object Error : ToastType
    public data object ErrorWithAction : ToastType
}
