/*
 * Created by CalculatorExceptionFactory for the sugar-greater-than-carb validation message.
 */
package com.belvarex.food.calculator.exceptions

class SugarGreaterThanCarbException(message: String) : Throwable(message)
