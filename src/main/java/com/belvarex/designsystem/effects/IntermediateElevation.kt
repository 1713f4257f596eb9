/*
 * Implements Elevation by holding the two given shadow layers directly.
 */
package com.belvarex.designsystem.effects

internal data class IntermediateElevation(
    override val firstShadow: ElevationShadow,
    override val secondShadow: ElevationShadow
) : Elevation
