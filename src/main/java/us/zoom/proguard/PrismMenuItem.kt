package us.zoom.proguard

/**
 * One item of a prism menu: its id, text, optional icon (0: none) and whether it can be chosen.
 */
data class PrismMenuItem @JvmOverloads constructor(
    val id: Int,
    val text: CharSequence,
    val iconRes: Int = 0,
    val isEnabled: Boolean = true
)
