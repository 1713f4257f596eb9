/*
 * Names the two tooltip variants, ON_LIGHT and ON_DARK.
 */
package com.belvarex.designsystem.tooltips

public enum class Variant {
    ON_LIGHT,
    ON_DARK,
}
