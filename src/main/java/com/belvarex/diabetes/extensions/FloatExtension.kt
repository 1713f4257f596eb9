/*
 * Rounds half-even to at most maxDecimals places and drops trailing zeros, e.g. 2.50f gives "2.5".
 */
package com.belvarex.diabetes.extensions

import java.math.BigDecimal
import java.math.RoundingMode

public fun Float.stripZeros(maxDecimals: Int = 2): String =
    BigDecimal(this.toDouble()).setScale(maxDecimals, RoundingMode.HALF_EVEN).stripTrailingZeros().toPlainString()
