/*
 * Thrown when a points result has points but no precise points.
 */
package com.belvarex.e2etrackingflow.calculator.exceptions

class EmptyPointsPreciseException(
    message: String
) : Throwable(message)
