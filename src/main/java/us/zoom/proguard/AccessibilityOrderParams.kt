package us.zoom.proguard

/**
 * Layout params that give a child its place in the screen reader's reading order (0: none).
 */
interface AccessibilityOrderParams {
    var accessibilityOrder: Int
}
