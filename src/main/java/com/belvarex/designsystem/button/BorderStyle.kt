/*
 * Enumerates three border positions, LEFT, MIDDLE and RIGHT, with no behaviour.
 */
package com.belvarex.designsystem.button

enum class BorderStyle {
    LEFT,
    MIDDLE,
    RIGHT,
}
