package com.belvarex.mole

import com.belvarex.mole.scaffold.MoleScreenHeaderState

/**
 * Header-state callback handed on by [ScreenContent]; forwards every header update to
 * [MoleFragment.onHeaderSet].
 */
internal fun MoleFragment.onHeaderSetReference(): (MoleScreenHeaderState) -> Unit = this::onHeaderSet
