/*
 * Plain-string variant of PlainOrRichText, serialized as the bare string value.
 */
package com.belvarex.mole.data

import kotlinx.serialization.Serializable

@Serializable
@JvmInline
public value class PlainText(val value: String) : PlainOrRichText
