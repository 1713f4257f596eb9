/*
 * Holds the colour roles of the prism Compose theme as private constructor values that are read
 * through accessor functions. ZMPrismLightColors returns an instance built from the defaults, and
 * ZMPrismDarkColors returns one with all thirteen values given. Several accessors read the same
 * stored value, so changing one parameter recolours every role built on it. The @Immutable mark
 * lets Compose skip recomposing readers when the same instance is passed again.
 */
package us.zoom.proguard

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/**
 * The colour roles of the prism Compose theme. A bare instance holds the light colours.
 */
@Immutable
open class ZMPrismColors(
    private val surface: Color = Color(0xFFFFFFFF),
    private val onSurface: Color = Color(0xFF232333),
    private val container: Color = Color(0xFFF7F7FA),
    private val dragHandle: Color = Color(0xFFBABACC),
    private val primary: Color = Color(0xFF0E71EB),
    private val onFilled: Color = Color(0xFFFFFFFF),
    private val secondary: Color = Color(0xFFEDEDF4),
    private val accent: Color = Color(0xFF0E71EB),
    private val destructive: Color = Color(0xFFD92D1F),
    private val highlight: Color = Color(0xFF1E8E3E),
    private val disabledFill: Color = Color(0xFFE0E0E6),
    private val disabledText: Color = Color(0xFF8A8A99),
    private val label: Color = Color(0xFF232333)
) {
    fun surfaceColor() = surface
    fun onSurfaceColor() = onSurface
    fun containerColor() = container
    fun dragHandleColor() = dragHandle
    /**
     * Container roles map onto the shorter stored names, such as primaryContainer onto primary.
     */
    fun primaryContainer() = primary
    fun onFilledContent() = onFilled
    fun secondaryContainer() = secondary
    fun accentContent() = accent
    fun destructiveContainer() = destructive
    /**
     * destructiveContainer, destructiveContent and dangerContainer all return the destructive
     * value, so a separate danger colour would need its own parameter.
     */
    fun destructiveContent() = destructive
    fun highlightContainer() = highlight
    fun dangerContainer() = destructive
    fun disabledContainer() = disabledFill
    fun disabledContent() = disabledText
    fun featureLabel() = label
}

object ZMPrismLightColors {
    /**
     * Builds a new instance on each call, with every default in place.
     */
    fun colors(): ZMPrismColors = ZMPrismColors()
}

object ZMPrismDarkColors {
    /**
     * Passes every parameter, so the dark set takes no value from the light defaults.
     */
    fun colors(): ZMPrismColors = ZMPrismColors(
        surface = Color(0xFF1A1A24),
        onSurface = Color(0xFFF2F2F7),
        container = Color(0xFF24242F),
        dragHandle = Color(0xFF5C5C6B),
        primary = Color(0xFF4A90F0),
        onFilled = Color(0xFFFFFFFF),
        secondary = Color(0xFF33333F),
        accent = Color(0xFF7AB0F5),
        destructive = Color(0xFFF0655A),
        highlight = Color(0xFF34A853),
        disabledFill = Color(0xFF2E2E38),
        disabledText = Color(0xFF77778A),
        label = Color(0xFFF2F2F7)
    )
}
