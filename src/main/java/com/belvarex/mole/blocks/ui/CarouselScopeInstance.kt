/*
 * Provides one shared, stateless CarouselScope instance for internal callers.
 */
package com.belvarex.mole.blocks.ui

internal object CarouselScopeInstance : CarouselScope
