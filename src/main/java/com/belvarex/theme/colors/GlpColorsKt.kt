/*
 * Adds a colors property to the Produce, Protein and Water companions. Each one pairs that
 * category's base and light GLP-1 tokens from WWTheme into a GlpColors. Each getter is composable,
 * so it must be read during composition, and it builds a new GlpColors on every read.
 */
@file:JvmName("GlpColorsKt")

package com.belvarex.theme.colors

import androidx.compose.runtime.Composable
import com.belvarex.foundation_data.Produce
import com.belvarex.foundation_data.Protein
import com.belvarex.foundation_data.Water
import com.belvarex.theme.WWTheme

@get:Composable
val Produce.Companion.colors: GlpColors
    get() = GlpColors(
        base = WWTheme.systemTokens.glp1Produce,
        light = WWTheme.systemTokens.glp1ProduceLight,
    )

@get:Composable
val Protein.Companion.colors: GlpColors
    get() = GlpColors(
        base = WWTheme.systemTokens.glp1Protein,
        light = WWTheme.systemTokens.glp1ProteinLight,
    )

@get:Composable
val Water.Companion.colors: GlpColors
    get() = GlpColors(
        base = WWTheme.systemTokens.glp1Water,
        light = WWTheme.systemTokens.glp1WaterLight,
    )
