/*
 * Sealed base holding each tooltip's type, optional alignment, outside-click dismissal flag and
 * reassignable dismiss callback.
 */
package com.belvarex.designsystem.tooltips

sealed class TooltipInfo(
    val type: TooltipType,
    val alignment: TooltipAlignment?,
    val dismissWhenClickOutside: Boolean,
    var onDismissRequest: (() -> Unit)?
)
