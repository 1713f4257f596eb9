package com.belvarex.mole

import com.belvarex.mole.scaffold.MoleScreenHeaderState

/**
 * Second header-state callback handed on by [ScreenContent]; forwards every header update to
 * [MoleFragment.onHeaderSet].
 */
internal fun MoleFragment.onHeaderSetForwarder(): (MoleScreenHeaderState) -> Unit = this::onHeaderSet
