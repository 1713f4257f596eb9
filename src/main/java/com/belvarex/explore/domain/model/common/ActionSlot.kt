/*
 * Groups slot text, button type and an optional Action; all fields default to null.
 */
package com.belvarex.explore.domain.model.common

data class ActionSlot (
    val type: String? = null,
    val text: String? = null,
    val action: Action? = null,
    val buttonType: String? = null
)
