/*
 * Created by CalculatorExceptionFactory when the validation message is the added-sugar code.
 */
package com.belvarex.food.calculator.exceptions

class AddedSugarGreaterThanSugarException(message: String) : Throwable(message)
