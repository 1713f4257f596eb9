package com.belvarex.mole.blocks.ui.components

import com.belvarex.mole.blocks.ui.GridScope

/**
 * Object holding the implementation of [GridScope].
 */
internal object GridScopeInstance : GridScope
