package com.belvarex.uicomponents.semantics

import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * The drawable resource a node shows, kept in the semantics tree so tests can tell images apart.
 */
val DrawableId = SemanticsPropertyKey<Int>("DrawableId")

var SemanticsPropertyReceiver.drawableId by DrawableId

/** Function form of the [drawableId] setter, as most callers write it. */
@JvmName("setDrawableIdOf")
fun SemanticsPropertyReceiver.setDrawableId(id: Int) {
    drawableId = id
}

/** The same, with the receiver passed as an argument. */
@JvmName("setDrawableIdOn")
fun setDrawableId(sem: SemanticsPropertyReceiver, id: Int) {
    sem.drawableId = id
}
