package com.belvarex.mole.data

import kotlinx.serialization.Serializable

/**
 * Serialized through PlainOrRichTextSerializer, which chooses the concrete kind, not by a class
 * discriminator.
 */
@Serializable(with = PlainOrRichTextSerializer::class)
sealed interface PlainOrRichText
