package com.belvarex.mole.blocks.ui

import com.belvarex.mole.blocks.BlockData
import timber.log.Timber

/**
 * The block's data as [T], or null (logged) when it is of another type: a renderer then draws nothing.
 */
internal inline fun <reified T : BlockData> BlockData.castTo(): T? =
    this as? T ?: null.also { Timber.e("${T::class.java.simpleName} casting failed") }

/** [castTo], with the type taken from the value it is assigned to. */
internal inline fun <reified T : BlockData> BlockData.cast(): T? = castTo<T>()
