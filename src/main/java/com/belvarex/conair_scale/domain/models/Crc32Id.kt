/*
 * Wraps a Hex value that is searched for, ignoring case, inside slot data.
 */
package com.belvarex.conair_scale.domain.models

data class Crc32Id(val hex: Hex)
