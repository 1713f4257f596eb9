/*
 * Supplies the button's inner padding; Default wraps WWButtonDefaults.Padding.text, and other
 * implementations can supply their own PaddingValues.
 */
package com.belvarex.designsystem.button.legacy.text

import androidx.compose.foundation.layout.PaddingValues
import com.belvarex.designsystem.button.legacy.WWButtonDefaults

@Deprecated("Use component from com.belvarex.designsystem.button package")
interface WWTextButtonPadding {
    val value: PaddingValues

    object Default : WWTextButtonPadding {
        override val value: PaddingValues = WWButtonDefaults.Padding.text
    }
}
