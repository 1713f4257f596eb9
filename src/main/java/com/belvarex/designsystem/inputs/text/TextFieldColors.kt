/*
 * Holds the full palette for a text field and resolves which color each part should show in a
 * given visual state. Each state method picks one stored NamedColor by a fixed priority, where
 * disabled wins over error and error wins over focus. It then returns the current value of
 * animateNamedColorAsState for that pick, so state changes go through the animation helper rather
 * than swapping colors directly. Colors with no state variant, such as clearIcon, placeholder and
 * suffix, are plain public properties, while most state-dependent slots stay private behind their
 * methods. Equality and hashing cover all nineteen colors, so two instances built from the same
 * tokens compare equal.
 */
package com.belvarex.designsystem.inputs.text

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import com.belvarex.theme.colors.namedcolor.NamedColor
import com.belvarex.theme.colors.namedcolor.animateNamedColorAsState

@Immutable
class TextFieldColors internal constructor(
    val background: NamedColor,
    private val border: NamedColor,
    private val borderActive: NamedColor,
    val clearIcon: NamedColor,
    val content: NamedColor,
    val helpText: NamedColor,
    private val label: NamedColor,
    val placeholder: NamedColor,
    val icon: NamedColor,
    val suffix: NamedColor,
    private val disabledBackground: NamedColor,
    private val disabledBorder: NamedColor,
    val disabledContent: NamedColor,
    private val disabledHelpText: NamedColor,
    private val disabledIcon: NamedColor,
    private val disabledLabel: NamedColor,
    private val errorBorder: NamedColor,
    private val errorLabel: NamedColor,
    private val errorHelpText: NamedColor,
) {
    @Composable
    fun background(
        enabled: Boolean,
    ): NamedColor {
        // Only two states matter here: enabled false picks disabledBackground, and the fill has no
        // error or focused variant.
        val backgroundNamedColor = if (!enabled) {
            disabledBackground
        } else {
            background
        }
        return animateNamedColorAsState(backgroundNamedColor).value
    }

    @Composable
    fun border(
        enabled: Boolean,
        focused: Boolean,
        error: Boolean,
    ): NamedColor {
        // Branch order sets the priority. For enabled=true, error=true, focused=true the error
        // branch matches first and errorBorder is returned; with enabled=false the other flags are
        // ignored and disabledBorder wins.
        val borderNamedColor = when {
            !enabled -> {
                disabledBorder
            }
            error -> {
                errorBorder
            }
            focused -> {
                borderActive
            }
            else -> {
                border
            }
        }
        return animateNamedColorAsState(borderNamedColor).value
    }

    @Composable
    fun cursor(
        enabled: Boolean,
        focused: Boolean,
    ): NamedColor {
        // The cursor reuses the border slots instead of having colors of its own and has no error
        // branch, so a focused field in error gets borderActive for its cursor while its border
        // shows errorBorder.
        val cursorNamedColor = when {
            !enabled -> {
                disabledBorder
            }
            focused -> {
                borderActive
            }
            else -> {
                border
            }
        }
        return animateNamedColorAsState(cursorNamedColor).value
    }

    @Composable
    fun content(
        enabled: Boolean,
    ): NamedColor {
        val contentNamedColor = if (!enabled) {
            disabledContent
        } else {
            content
        }
        return animateNamedColorAsState(contentNamedColor).value
    }

    /**
     * Parameters come in the order error, enabled, unlike label, which takes enabled, error;
     * positional callers must match each signature separately.
     */
    @Composable
    fun helpText(
        error: Boolean,
        enabled: Boolean,
    ): NamedColor {
        val helpTextNamedColor = when {
            !enabled -> {
                disabledHelpText
            }
            error -> {
                errorHelpText
            }
            else -> {
                helpText
            }
        }
        return animateNamedColorAsState(helpTextNamedColor).value
    }

    @Composable
    fun icon(
        enabled: Boolean,
    ): NamedColor {
        val iconNamedColor = if (!enabled) {
            disabledIcon
        } else {
            icon
        }
        return animateNamedColorAsState(iconNamedColor).value
    }

    @Composable
    fun label(
        enabled: Boolean,
        error: Boolean,
    ): NamedColor {
        val labelNamedColor = when {
            !enabled -> {
                disabledLabel
            }
            error -> {
                errorLabel
            }
            else -> {
                label
            }
        }
        return animateNamedColorAsState(labelNamedColor).value
    }

    /**
     * Compares every one of the nineteen colors, private ones included, so instances that differ
     * only in a state variant such as errorLabel are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextFieldColors) return false

        if (background != other.background) return false
        if (border != other.border) return false
        if (borderActive != other.borderActive) return false
        if (clearIcon != other.clearIcon) return false
        if (content != other.content) return false
        if (helpText != other.helpText) return false
        if (label != other.label) return false
        if (placeholder != other.placeholder) return false
        if (icon != other.icon) return false
        if (suffix != other.suffix) return false
        if (disabledBackground != other.disabledBackground) return false
        if (disabledBorder != other.disabledBorder) return false
        if (disabledContent != other.disabledContent) return false
        if (disabledHelpText != other.disabledHelpText) return false
        if (disabledIcon != other.disabledIcon) return false
        if (disabledLabel != other.disabledLabel) return false
        if (errorBorder != other.errorBorder) return false
        if (errorLabel != other.errorLabel) return false
        if (errorHelpText != other.errorHelpText) return false

        return true
    }

    /**
     * Folds the fields in constructor order with the usual multiply-by-31 step over the same
     * fields equals uses, so equal instances hash alike; Int overflow simply wraps, which does not
     * matter for a hash.
     */
    override fun hashCode(): Int {
        var result = background.hashCode()
        result = 31 * result + border.hashCode()
        result = 31 * result + borderActive.hashCode()
        result = 31 * result + clearIcon.hashCode()
        result = 31 * result + content.hashCode()
        result = 31 * result + helpText.hashCode()
        result = 31 * result + label.hashCode()
        result = 31 * result + placeholder.hashCode()
        result = 31 * result + icon.hashCode()
        result = 31 * result + suffix.hashCode()
        result = 31 * result + disabledBackground.hashCode()
        result = 31 * result + disabledBorder.hashCode()
        result = 31 * result + disabledContent.hashCode()
        result = 31 * result + disabledHelpText.hashCode()
        result = 31 * result + disabledIcon.hashCode()
        result = 31 * result + disabledLabel.hashCode()
        result = 31 * result + errorBorder.hashCode()
        result = 31 * result + errorLabel.hashCode()
        result = 31 * result + errorHelpText.hashCode()
        return result
    }

    /**
     * Lists the private colors too, so a logged instance shows the whole palette.
     */
    override fun toString(): String {
        return "TextFieldColors(" +
            "background=$background, " +
            "border=$border, " +
            "borderActive=$borderActive, " +
            "clearIcon=$clearIcon, " +
            "content=$content, " +
            "helpText=$helpText, " +
            "label=$label, " +
            "placeholder=$placeholder, " +
            "icon=$icon, " +
            "suffix=$suffix, " +
            "disabledBackground=$disabledBackground, " +
            "disabledBorder=$disabledBorder, " +
            "disabledContent=$disabledContent, " +
            "disabledHelpText=$disabledHelpText, " +
            "disabledIcon=$disabledIcon, " +
            "disabledLabel=$disabledLabel, " +
            "errorBorder=$errorBorder, " +
            "errorLabel=$errorLabel, " +
            "errorHelpText=$errorHelpText" +
            ")"
    }
}
