/*
 * Checks which state wins when the text field's border, help text and label colors are requested
 * with several flags set. Every color is captured inside one composition under WWTheme, together
 * with that theme's system tokens, and compared after the looper idles. The expected values are
 * therefore the theme's own tokens rather than fixed colors.
 */
package com.belvarex.designsystem.inputs.text

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.belvarex.theme.WWTheme
import com.belvarex.theme.colors.SystemTokens
import com.belvarex.theme.colors.namedcolor.NamedColor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TextFieldColorsTest {

    @Test
    fun disabledOutranksErrorAndErrorOutranksFocus() {
        val seen = mutableMapOf<String, NamedColor>()
        // Assigned during composition; reading it before composition has run would throw.
        lateinit var tokens: SystemTokens
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            WWTheme {
                tokens = WWTheme.systemTokens
                val colors = TextFieldDefaults.colors()
                seen["rest"] = colors.border(enabled = true, focused = false, error = false)
                seen["focused"] = colors.border(enabled = true, focused = true, error = false)
                seen["focusedError"] = colors.border(enabled = true, focused = true, error = true)
                // Disabled with focus and error set still yields the disabled border.
                seen["disabledError"] = colors.border(enabled = false, focused = true, error = true)
                seen["help"] = colors.helpText(error = false, enabled = true)
                seen["helpError"] = colors.helpText(error = true, enabled = true)
                seen["helpDisabledError"] = colors.helpText(error = true, enabled = false)
                seen["labelError"] = colors.label(enabled = true, error = true)
                seen["labelDisabledError"] = colors.label(enabled = false, error = true)
            }
        }
        // Composition must run before the assertions read tokens and seen.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(tokens.inputBorder, seen["rest"])
        assertEquals(tokens.inputBorderActive, seen["focused"])
        assertEquals(tokens.inputBorderDestructive, seen["focusedError"])
        assertEquals(tokens.inputBorderDisabled, seen["disabledError"])
        // Without an error, enabled help text uses textGreyInverse.
        assertEquals(tokens.textGreyInverse, seen["help"])
        assertEquals(tokens.textDestructive, seen["helpError"])
        assertEquals(tokens.textDisabled, seen["helpDisabledError"])
        assertEquals(tokens.textDestructive, seen["labelError"])
        assertEquals(tokens.textDisabled, seen["labelDisabledError"])
    }
}
