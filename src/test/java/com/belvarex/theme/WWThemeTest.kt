/*
 * Checks what the theme hands its content through composition locals, and the lookups that map a
 * background colour to a content or icon colour. show() sets Compose content on a fresh
 * ComponentActivity and idles the main looper so the content is composed before the asserts run.
 * Values are captured into local vars from inside the composable and read once show returns. The
 * palette's own contentColorFor and iconColorFor map a background token to a colour, or to null
 * when no token matches; the top-level helpers fall back to the theme's ambient colours in that
 * case.
 */
package com.belvarex.theme

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import com.belvarex.theme.colors.BalanceDesignColors
import com.belvarex.theme.colors.contentColorFor
import com.belvarex.theme.colors.iconColorFor
import com.belvarex.theme.colors.namedcolor.NamedColor
import com.belvarex.theme.colors.namedcolor.withAlpha
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WWThemeTest {

    private fun show(content: @Composable () -> Unit) {
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent(content = content)
        // Without idling, the composition from setContent would not have run and every captured
        // var would still be null.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun darkThemeHandsItsContentTheDarkTokensColoursAndType() {
        var tokens: Any? = null
        var content: NamedColor? = null
        var materialBackground: Any? = null
        var onDark: NamedColor? = null
        show {
            WWTheme(darkTheme = true) {
                tokens = WWTheme.systemTokens
                content = WWTheme.localContentColor.current
                // The Material background is read from the legacy palette, not from the design
                // tokens.
                materialBackground = androidx.compose.material.MaterialTheme.colors.background
                onDark = com.belvarex.theme.contentColorFor(WWTheme.systemTokens.bgDark)
            }
        }
        // assertSame checks identity: the dark theme hands out the dark token object itself.
        assertSame(BalanceDesignColors.dark, tokens)
        assertEquals(BalanceDesignColors.dark.textDarkInverse, content)
        assertEquals(com.belvarex.theme.colors.legacy.WWColors.dark.ww520, materialBackground)
        assertEquals(BalanceDesignColors.dark.textLight, onDark)
    }

    @Test
    fun contentAndIconColoursFollowTheBackgroundToken() {
        val tokens = BalanceDesignColors.light
        assertEquals(tokens.textLight, tokens.contentColorFor(tokens.bgDark))
        // The destructive fill takes light text, and its icon takes the light inverse icon colour.
        assertEquals(tokens.textLight, tokens.contentColorFor(tokens.fillDestructive))
        assertEquals(tokens.iconLightInverse, tokens.iconColorFor(tokens.fillDestructive))
        // In the light palette fillWhite is the same white as bgLight, and the earlier bgLight
        // branch wins: dark inverse content, not the textDark of the fillWhite branch.
        assertEquals(tokens.textDarkInverse, tokens.contentColorFor(tokens.fillWhite))
        assertEquals(tokens.iconDarkInverse, tokens.iconColorFor(tokens.fillWhite))
        // A translucent white matches no token, so the palette's lookup gives null.
        assertNull(tokens.contentColorFor(NamedColor.white.withAlpha(0.3f)))
    }

    @Test
    fun aBackgroundWithoutATokenFallsBackToTheAmbientColours() {
        var content: NamedColor? = null
        var icon: NamedColor? = null
        show {
            WWTheme(darkTheme = false) {
                // The same translucent white as above: with no token, the light theme's ambient
                // content and icon colours come back.
                content = com.belvarex.theme.contentColorFor(NamedColor.white.withAlpha(0.3f))
                icon = com.belvarex.theme.iconColorFor(NamedColor.white.withAlpha(0.3f))
            }
        }
        assertEquals(BalanceDesignColors.light.textDarkInverse, content)
        assertEquals(BalanceDesignColors.light.iconDarkInverse, icon)
    }
}
