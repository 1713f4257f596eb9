/*
 * Two product areas, each paired with a lowercase raw string.
 */
package com.belvarex.achievements.badgeslibrary.domain.model

enum class ProductArea(val rawValue: String) {
    CEL("cel"),
    WXP("wxp");
}
