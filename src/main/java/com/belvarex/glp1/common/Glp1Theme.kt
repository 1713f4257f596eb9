/*
 * Wraps content in WWTheme and then replaces the text style and Material typography inside it. The
 * base style is whatever LocalTextStyle holds outside WWTheme, with only its font family changed
 * to WWFont.national2. That one style is provided as LocalTextStyle and copied into every
 * typography slot. As a result, all the slots share the same size and weight.
 */
package com.belvarex.glp1.common

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import com.belvarex.theme.WWTheme
import com.belvarex.theme.typography.WWFont

object Glp1Theme {
  @Composable
  operator fun invoke(content: @Composable () -> Unit) {
    // This is read before entering WWTheme, so it copies the caller's style rather than WWTheme's.
    val glp1TextStyle = LocalTextStyle.current.copy(fontFamily = WWFont.national2)

    WWTheme {
      CompositionLocalProvider(LocalTextStyle provides glp1TextStyle) {
        MaterialTheme(
          // Every typography slot uses the same National 2 text style
          typography = MaterialTheme.typography.copy(
            displayLarge = glp1TextStyle,
            displayMedium = glp1TextStyle,
            displaySmall = glp1TextStyle,
            headlineLarge = glp1TextStyle,
            headlineMedium = glp1TextStyle,
            headlineSmall = glp1TextStyle,
            titleLarge = glp1TextStyle,
            titleMedium = glp1TextStyle,
            titleSmall = glp1TextStyle,
            bodyLarge = glp1TextStyle,
            bodyMedium = glp1TextStyle,
            bodySmall = glp1TextStyle,
            labelLarge = glp1TextStyle,
            labelMedium = glp1TextStyle,
            labelSmall = glp1TextStyle,
          ),
          content = content,
        )
      }
    }
  }
}
