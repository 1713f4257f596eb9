package com.belvarex.glp1.common

/**
 * Shared easing instance created once at file load rather than per composition.
 */
internal val CatchingEaseOutBack = CatchingCubicBezierEasing()
