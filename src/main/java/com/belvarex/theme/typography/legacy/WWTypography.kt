/*
 * Holds one set of nineteen text styles, all in the national2 family from WWFont, and exposes them
 * as read-only properties. A Material Typography is built from a subset of these styles on first
 * use. Equality, hashing and the string form are written out by hand over the same nineteen
 * styles. Two instances with identical styles therefore compare equal and hash alike, whether the
 * styles are defaults or caller overrides.
 */
package com.belvarex.theme.typography.legacy

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.belvarex.theme.typography.WWFont

/**
 * With no level given, Kotlin's deprecation is a warning, so existing callers still compile but
 * are flagged at each use.
 */
@Deprecated(
    message = "This class is deprecated. use WWTypography instead"
)
/**
 * Every style has a default, so callers override only what they need. Button, h* and xlarge*
 * styles use Medium weight, while body* and caption* keep the default weight. Line height is
 * usually a few sp above font size, but caption0 (12/12) and xlarge5 (72/72) set it equal to the
 * size.
 */
class WWTypography(
    val body1: TextStyle = TextStyle(
        fontSize = 14.sp,
        fontFamily = WWFont.national2,
        lineHeight = 20.sp
    ),
    val body2: TextStyle = TextStyle(
        fontSize = 16.sp,
        fontFamily = WWFont.national2,
        lineHeight = 22.sp
    ),
    val body3: TextStyle = TextStyle(
        fontSize = 18.sp,
        fontFamily = WWFont.national2,
        lineHeight = 24.sp
    ),
    val body4: TextStyle = TextStyle(
        fontSize = 20.sp,
        fontFamily = WWFont.national2,
        lineHeight = 26.sp
    ),
    val body5: TextStyle = TextStyle(
        fontSize = 22.sp,
        fontFamily = WWFont.national2,
        lineHeight = 28.sp
    ),
    val button: TextStyle = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = WWFont.national2,
        lineHeight = 20.sp
    ),
    val caption0: TextStyle = TextStyle(
        fontSize = 12.sp,
        fontFamily = WWFont.national2,
        lineHeight = 12.sp
    ),
    val caption1: TextStyle = TextStyle(
        fontSize = 14.sp,
        fontFamily = WWFont.national2,
        lineHeight = 18.sp
    ),
    val caption2: TextStyle = TextStyle(
        fontSize = 16.sp,
        fontFamily = WWFont.national2,
        lineHeight = 22.sp
    ),
    val h1: TextStyle = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = WWFont.national2,
        lineHeight = 20.sp
    ),
    val h2: TextStyle = TextStyle(
        fontSize = 18.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = WWFont.national2,
        lineHeight = 24.sp
    ),
    val h3: TextStyle = TextStyle(
        fontSize = 24.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = WWFont.national2,
        lineHeight = 28.sp
    ),
    val h4: TextStyle = TextStyle(
        fontSize = 30.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = WWFont.national2,
        lineHeight = 34.sp
    ),
    val h5: TextStyle = TextStyle(
        fontSize = 32.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = WWFont.national2,
        lineHeight = 36.sp
    ),
    val xlarge1: TextStyle = TextStyle(
        fontSize = 42.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = WWFont.national2,
        lineHeight = 46.sp
    ),
    private val xlarge2: TextStyle = TextStyle(
        fontSize = 44.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = WWFont.national2,
        lineHeight = 48.sp
    ),
    val xlarge3: TextStyle = TextStyle(
        fontSize = 50.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = WWFont.national2,
        lineHeight = 52.sp
    ),
    val xlarge4: TextStyle = TextStyle(
        fontSize = 60.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = WWFont.national2,
        lineHeight = 62.sp
    ),
    val xlarge5: TextStyle = TextStyle(
        fontSize = 72.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = WWFont.national2,
        lineHeight = 72.sp
    )
) {

    // Built once on first read and cached. Because every style is a val, the cached value cannot
    // fall out of step with them. It is left out of equals and hashCode because it follows
    // entirely from the styles.
    @Suppress("SpellCheckingInspection")
    val material: Typography by lazy {
        // The Material names run opposite to this class's sizes: Material h1 takes xlarge5 (72sp)
        // and h6 takes h1 (16sp). Likewise Material body1 takes body2 (16sp) and body2 takes body1
        // (14sp). Caption and overline both reuse caption1. Body3, body4, body5, caption0, h2, h4,
        // xlarge2 and xlarge4 are not mapped and appear only as direct properties.
        Typography(
            defaultFontFamily = WWFont.national2,
            h1 = xlarge5,
            h2 = xlarge3,
            h3 = xlarge1,
            h4 = h5,
            h5 = h3,
            h6 = h1,
            subtitle1 = caption2,
            subtitle2 = caption1,
            body1 = body2,
            body2 = body1,
            button = button,
            caption = caption1,
            overline = caption1
        )
    }

    // Compares all nineteen constructor styles, including the private xlarge2, and returns false
    // at the first mismatch. Any style added to the constructor must be added here and in
    // hashCode, or equal-looking instances could compare or hash differently.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WWTypography) return false

        if (body1 != other.body1) return false
        if (body2 != other.body2) return false
        if (body3 != other.body3) return false
        if (body4 != other.body4) return false
        if (body5 != other.body5) return false
        if (button != other.button) return false
        if (caption0 != other.caption0) return false
        if (caption1 != other.caption1) return false
        if (caption2 != other.caption2) return false
        if (h1 != other.h1) return false
        if (h2 != other.h2) return false
        if (h3 != other.h3) return false
        if (h4 != other.h4) return false
        if (h5 != other.h5) return false
        if (xlarge1 != other.xlarge1) return false
        if (xlarge2 != other.xlarge2) return false
        if (xlarge3 != other.xlarge3) return false
        if (xlarge4 != other.xlarge4) return false
        if (xlarge5 != other.xlarge5) return false

        return true
    }

    // Folds the same nineteen styles in the same order as equals, multiplying by 31 at each step.
    // Objects that equals treats as equal therefore get equal hashes, as hash-based collections
    // require. Integer overflow just wraps and is harmless here.
    override fun hashCode(): Int {
        var result = body1.hashCode()
        result = 31 * result + body2.hashCode()
        result = 31 * result + body3.hashCode()
        result = 31 * result + body4.hashCode()
        result = 31 * result + body5.hashCode()
        result = 31 * result + button.hashCode()
        result = 31 * result + caption0.hashCode()
        result = 31 * result + caption1.hashCode()
        result = 31 * result + caption2.hashCode()
        result = 31 * result + h1.hashCode()
        result = 31 * result + h2.hashCode()
        result = 31 * result + h3.hashCode()
        result = 31 * result + h4.hashCode()
        result = 31 * result + h5.hashCode()
        result = 31 * result + xlarge1.hashCode()
        result = 31 * result + xlarge2.hashCode()
        result = 31 * result + xlarge3.hashCode()
        result = 31 * result + xlarge4.hashCode()
        result = 31 * result + xlarge5.hashCode()
        return result
    }

    // Lists every constructor style, the private xlarge2 included, in declaration order. The
    // lazily built Material typography is left out, so calling toString never triggers its
    // construction.
    override fun toString(): String {
        return "WWTypography(" +
            "body1=$body1, " +
            "body2=$body2, " +
            "body3=$body3, " +
            "body4=$body4, " +
            "body5=$body5, " +
            "button=$button, " +
            "caption0=$caption0, " +
            "caption1=$caption1, " +
            "caption2=$caption2, " +
            "h1=$h1, " +
            "h2=$h2, " +
            "h3=$h3, " +
            "h4=$h4, " +
            "h5=$h5, " +
            "xlarge1=$xlarge1, " +
            "xlarge2=$xlarge2, " +
            "xlarge3=$xlarge3, " +
            "xlarge4=$xlarge4, " +
            "xlarge5=$xlarge5" +
            ")"
    }
}
