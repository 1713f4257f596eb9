/*
 * Plain enum with two icon kinds, PREFIX and DISCLOSURE.
 */
package com.belvarex.designsystem.button

enum class IconType {
    PREFIX,
    DISCLOSURE
}
