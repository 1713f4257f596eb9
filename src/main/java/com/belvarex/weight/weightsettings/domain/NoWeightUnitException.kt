/*
 * Thrown when weight settings are missing or have no usable units.
 */
package com.belvarex.weight.weightsettings.domain

class NoWeightUnitException : Throwable()
