/*
 * Size choice that Button maps to default padding and text style.
 */
package com.belvarex.designsystem.button

enum class ButtonSize {
    LARGE,
    SMALL
}
