package com.belvarex.uicomponents.util

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

/** This length in pixels at [density]. */
fun Dp.dpToPx(density: Density): Float = with(density) { toPx() }

/** This length in pixels at the current composition's density. */
@Composable
fun Dp.dpToPx(): Float = dpToPx(LocalDensity.current)

/** This many pixels as a [Dp] length at the current composition's density. */
@Composable
fun Int.pxToDp(): Dp = with(LocalDensity.current) { toDp() }

/** [px] pixels as a [Dp] length at the current composition's density. */
@Composable
@JvmName("pxToDpOf")
fun pxToDp(px: Int): Dp = px.pxToDp()

/** [px] pixels as a [Dp] length at the current composition's density. */
@Composable
fun pxToDp(px: Float): Dp = with(LocalDensity.current) { px.toDp() }
