/*
 * Extends Throwable directly, so a catch of Exception does not catch it.
 */
package com.belvarex.food.calculator.exceptions

class EmptyPointsException(message: String) : Throwable(message)
