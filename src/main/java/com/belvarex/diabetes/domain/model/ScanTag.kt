/*
 * Pairs each scan tag with an optional track tag string.
 */
package com.belvarex.diabetes.domain.model

enum class ScanTag(
    val trackTag: String?
) {
    /**
     * Alert maps to no track tag, while AlertDismissed maps to "Unspecified".
     */
    Alert(null),
    AlertDismissed("Unspecified"),
    Meal("Meal"),
    Activity("Activity"),
    Other("Other")
}
