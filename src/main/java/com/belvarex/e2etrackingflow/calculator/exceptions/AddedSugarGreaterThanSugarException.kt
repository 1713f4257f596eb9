/*
 * Thrown when the server reports added sugar greater than sugar.
 */
package com.belvarex.e2etrackingflow.calculator.exceptions

class AddedSugarGreaterThanSugarException(
    message: String
) : Throwable(message)
