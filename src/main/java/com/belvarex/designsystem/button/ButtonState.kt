/*
 * Marks a button as either normal or loading.
 */
package com.belvarex.designsystem.button

enum class ButtonState {
    NORMAL, LOADING
}
