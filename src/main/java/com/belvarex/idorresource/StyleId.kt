/*
 * Typed wrapper for a style resource Int, implementing InlineResource like StringId.
 */
package com.belvarex.idorresource

@JvmInline
value class StyleId(override val value: Int) : InlineResource
