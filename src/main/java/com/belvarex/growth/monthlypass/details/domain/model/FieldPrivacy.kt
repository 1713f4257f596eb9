/*
 * Defines a single privacy level, PRIVATE, with no custom JSON name attached.
 */
package com.belvarex.growth.monthlypass.details.domain.model

enum class FieldPrivacy {
    PRIVATE,
}
