/*
 * Inline wrapper around a hex string, and its constructor does no validation.
 */
package com.belvarex.conair_scale.domain.models

@JvmInline
value class Hex(val value: String)
