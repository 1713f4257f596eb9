/*
 * Selects a text button's color scheme: destructive or default link.
 */
package com.belvarex.designsystem.button

enum class TextButtonType { DESTRUCTIVE, DEFAULT }
