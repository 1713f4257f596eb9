/*
 * Defines a fixed set of two-color gradient specs. Each spec is a color list tagged as horizontal,
 * vertical or angular, built from literal ARGB colors and NamedColor references. Callers pick a
 * spec and pass it to brushFromGradient, which checks the subclass and builds the matching Compose
 * Brush. The specs hold no mutable state and are created once, when the object is first accessed.
 * Because Gradient is sealed, the when in brushFromGradient covers every kind without an else
 * branch.
 */
package com.belvarex.theme.colors

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import com.belvarex.theme.colors.namedcolor.NamedColor

public object WWGradients {

    /* ------------------------------------------------------ */
    // Linear
    /* ------------------------------------------------------ */

    public val bluePurpleLinearHorizontal: Gradient =
        HorizontalGradient(listOf(Color(0xFF7647FC), NamedColor.purple500.colorRef))

    /**
     * Because this is a HorizontalGradient, the literal color is drawn at the left edge and
     * coral500 at the right.
     */
    public val blueCoralLinearHorizontal: Gradient =
        HorizontalGradient(listOf(Color(0xFF9C52CF), NamedColor.coral500.colorRef))

    public val blueTealLinearHorizontal: Gradient =
        HorizontalGradient(listOf(Color(0xFF5871E5), NamedColor.teal400.colorRef))

    private val purpleLinearHorizontal: Gradient =
        HorizontalGradient(listOf(NamedColor.purple600.colorRef, NamedColor.purple500.colorRef))

    /**
     * The vertical form reverses the order of the horizontal one, so purple500 is at the top and
     * purple600 is at the bottom.
     */
    private val purpleLinearVertical: Gradient =
        VerticalGradient(listOf(NamedColor.purple500.colorRef, NamedColor.purple600.colorRef))

    private val coralLinearHorizontal: Gradient =
        HorizontalGradient(listOf(Color(0xFFE66575), NamedColor.coral500.colorRef))

    public val coralLinearVertical: Gradient =
        VerticalGradient(listOf(NamedColor.coral500.colorRef, Color(0xFFE66575)))

    private val tealLinearHorizontal: Gradient =
        HorizontalGradient(listOf(NamedColor.teal600.colorRef, NamedColor.teal500.colorRef))

    private val tealLinearVertical: Gradient =
        VerticalGradient(listOf(NamedColor.teal500.colorRef, NamedColor.teal600.colorRef))

    /**
     * A sweep with two colors blends from teal600 all the way around to teal400. Since the list
     * does not repeat its first color, a hard seam appears where teal400 meets teal600 again.
     */
    private val tealAngular: Gradient =
        AngularGradient(listOf(NamedColor.teal600.colorRef, NamedColor.teal400.colorRef))

    private val yellowLinearHorizontal: Gradient =
        HorizontalGradient(listOf(NamedColor.yellow600.colorRef, NamedColor.yellow400.colorRef))

    private val yellowLinearVertical: Gradient =
        VerticalGradient(listOf(NamedColor.yellow400.colorRef, NamedColor.yellow600.colorRef))

    private val yellowAngular: Gradient =
        AngularGradient(listOf(NamedColor.yellow600.colorRef, NamedColor.yellow400.colorRef))

    /* ------------------------------------------------------ */
    // Linear Fade
    /* ------------------------------------------------------ */

    public val tealLinearFadeVertical: Gradient =
        VerticalGradient(listOf(Color(0x4D4BD5C7), Color(0x004BD5C7)))

    /**
     * The two stops differ only in the argument passed to CoralTransparent: 0.2f for the top stop
     * and 0f for the bottom stop.
     */
    public val coralLinearFadeVertical: Gradient =
        VerticalGradient(listOf(
            NamedColor.CoralTransparent(0.2f).colorRef,
            NamedColor.CoralTransparent(0f).colorRef
        ))

    public val blackLinearFadeVertical: Gradient =
        VerticalGradient(listOf(Color.Transparent, Color(0xCC000000)))

    /**
     * copy(alpha = 0.2f) replaces the literal's opaque alpha, so the top stop is the same color at
     * 20% opacity and fades to Color.Transparent at the bottom.
     */
    public val blurpleFadeLinear: Gradient =
        VerticalGradient(listOf(Color(0xFF7349FC).copy(alpha = 0.2f), Color.Transparent))

    /* ------------------------------------------------------ */
    // Angular
    /* ------------------------------------------------------ */

    public val bluePurpleAngular: Gradient =
        AngularGradient(listOf(Color(0xFF7647FC), NamedColor.purple500.colorRef))

    public val blueCoralAngular: Gradient =
        AngularGradient(listOf(Color(0xFF9C52CF), NamedColor.coral500.colorRef))

    private val blueTealAngular: Gradient =
        AngularGradient(listOf(Color(0xFF5871E5), NamedColor.teal400.colorRef))

    /**
     * The sweep runs from opaque blueCorn600 to a fully transparent end. The boundary where the
     * transparent end meets the opaque start shows as a sharp edge.
     */
    public val blurpleAngular: Gradient =
        AngularGradient(listOf(
            NamedColor.blueCorn600.colorRef,
            NamedColor.BlueCornTransparent(0f).colorRef
        ))

    public val whiteAngular: Gradient =
        AngularGradient(listOf(
            NamedColor.white.colorRef,
            NamedColor.WhiteTransparent(0f).colorRef
        ))

    public val purpleAngular: Gradient =
        AngularGradient(listOf(NamedColor.purple600.colorRef, NamedColor.purple500.colorRef))

    /**
     * This sits under the angular heading but is a VerticalGradient, so brushFromGradient renders
     * it top to bottom, with coral600 at the top.
     */
    public val purpleCoralLinear: Gradient =
        VerticalGradient(listOf(NamedColor.coral600.colorRef, Color(0xFF9C52CF)))

    private val coralAngular: Gradient =
        AngularGradient(listOf(NamedColor.coral600.colorRef, NamedColor.coral500.colorRef))

    /* ------------------------------------------------------ */
    // GLP-1
    /* ------------------------------------------------------ */

    public val glp1Protein: Gradient =
        VerticalGradient(listOf(Color(0xFFB649E9), Color(0xFF440EDD)))

    /**
     * Each GLP-1 spec is vertical and made only of literal colors, so the first color is at the
     * top and the second is at the bottom.
     */
    public val glp1Product: Gradient =
        VerticalGradient(listOf(Color(0xFF13E17E), Color(0xFF08B58B)))

    private val glp1Water: Gradient =
        VerticalGradient(listOf(Color(0xFF07C9D5), Color(0xFF487BFF)))

    private val glp1Activity: Gradient =
        VerticalGradient(listOf(Color(0xFFEBA214), Color(0xFFEA6403)))

    private val glp1Steps: Gradient =
        VerticalGradient(listOf(Color(0xFFF148F7), Color(0xFFC53AF6)))

    /* ------------------------------------------------------ */
    // Helper
    /* ------------------------------------------------------ */

    public fun brushFromGradient(gradient: Gradient): Brush =
        when (gradient) {
            is HorizontalGradient -> Brush.horizontalGradient(gradient.colors)
            is VerticalGradient -> Brush.verticalGradient(gradient.colors)
            is AngularGradient -> Brush.sweepGradient(colors = gradient.colors)
        }

    /* ------------------------------------------------------ */
    // Gradient Class
    /* ------------------------------------------------------ */

    public sealed class Gradient(public val colors: List<Color>)

    /**
     * Maps to Brush.horizontalGradient, which spreads the stops evenly from left to right. With
     * two colors, the blend spans the full width.
     */
    public class HorizontalGradient(colors: List<Color>) : Gradient(colors)

    /**
     * Maps to Brush.verticalGradient, so list order runs top to bottom. For example,
     * blackLinearFadeVertical is clear at the top and darkest at the bottom.
     */
    public class VerticalGradient(colors: List<Color>) : Gradient(colors)

    /**
     * Maps to Brush.sweepGradient around the brush's center. Since Gradient is sealed, adding
     * another subclass here makes the when in brushFromGradient fail to compile until a branch is
     * added for it.
     */
    public class AngularGradient(colors: List<Color>) : Gradient(colors)
}
