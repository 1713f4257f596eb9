package us.zoom.proguard

/**
 * What a screen reader announces when a bottom sheet changes state.
 */
interface AccessibilityStrings {
    val expandedDescription: CharSequence
    val halfExpandedDescription: CharSequence
    val collapsedDescription: CharSequence
    val hiddenDescription: CharSequence
}
