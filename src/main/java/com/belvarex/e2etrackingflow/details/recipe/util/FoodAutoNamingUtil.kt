/*
 * Derives a numbered variant of an item name. If the first parenthesised number from 1 to 9999 is
 * found, it is bumped or set to explicitValue; otherwise one is appended. For example, "Soup (2)"
 * becomes "Soup (3)", "Soup" becomes "Soup (1)", and with explicitValue 5 both give "(5)".
 */
package com.belvarex.e2etrackingflow.details.recipe.util

object FoodAutoNamingUtil {
    fun extendItemName(recipeName: String, explicitValue: Int? = null) =
        generateNumericallyExtendedItemName(recipeName, explicitValue)

    private fun generateNumericallyExtendedItemName(name: String, explicitValue: Int?): String {
        val currentExtensionValue = getCurrentExtensionValue(name)
        val defaultValue = 1
        return if (currentExtensionValue != null) {
            extractNumericalExtensionValue(currentExtensionValue)?.let {
                // replace swaps every occurrence of the matched token, so "A (2) B (2)" becomes "A
                // (3) B (3)". "(0)" and "(01)" never match the pattern, so "Soup (0)" becomes
                // "Soup (0) (1)".
                name.replace(
                    currentExtensionValue,
                    "(${explicitValue ?: (it + 1)})",
                    false
                )
            } ?: "$name (${explicitValue ?: defaultValue})"
        } else {
            "$name (${explicitValue ?: defaultValue})"
        }
    }

    private fun getCurrentExtensionValue(stringValue: String): String? {
        return "\\([1-9]\\d{0,3}\\)".toRegex().find(stringValue)?.value
    }

    private fun extractNumericalExtensionValue(extensionValue: String) =
        extensionValue.filter { it.isDigit() }.toIntOrNull()
}
