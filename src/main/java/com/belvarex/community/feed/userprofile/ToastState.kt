/*
 * Represents either no toast or an error toast carrying an Int message.
 */
package com.belvarex.community.feed.userprofile

sealed interface ToastState {
    data class Error(val message: Int) : ToastState
    data object None : ToastState
}
