/*
 * Created by CalculatorExceptionFactory for the fiber-greater-than-carb validation message.
 */
package com.belvarex.food.calculator.exceptions

class FiberGreaterThanCarbException(message: String) : Throwable(message)
