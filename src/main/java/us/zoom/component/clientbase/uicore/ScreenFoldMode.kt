package us.zoom.component.clientbase.uicore

/**
 * How a foldable screen is held.
 */
enum class ScreenFoldMode {
    Unfolded,
    HalfFolded,
    Folded
}
