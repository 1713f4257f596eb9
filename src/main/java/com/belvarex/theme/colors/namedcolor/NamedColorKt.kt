@file:JvmName("NamedColorKt")

package com.belvarex.theme.colors.namedcolor

/**
 * Generates a NamedColor with specified alpha
 * Does not validate the input value is in range!!!  Use at your own risk
 */
fun NamedColor.withAlpha(alpha: Float): NamedColor {
    // Only alpha changes and RGB is kept. The result is a new wrapper, so it never equals any of
    // the named data objects.
    return LenientNamedColor(this.colorRef.copy(alpha = alpha))
}
