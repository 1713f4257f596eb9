/*
 * An inline serializable wrapper that carries a list of block spans as a PlainOrRichText.
 */
package com.belvarex.mole.data

import com.belvarex.mole.blocks.data.BlockSpan
import kotlinx.serialization.Serializable
import kotlin.jvm.JvmInline

@Serializable @JvmInline
public value class RichText(public val value: List<BlockSpan>) : PlainOrRichText
