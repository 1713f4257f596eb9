/*
 * Moshi qualifier, kept at runtime, that marks Int values carried as hex color strings.
 */
package com.belvarex.mole.network

import com.squareup.moshi.JsonQualifier

@JsonQualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class HexColor
