/*
 * Created by CalculatorExceptionFactory for the protein-greater-than-calorie validation message.
 */
package com.belvarex.food.calculator.exceptions

class ProteinGreaterThanCalorieException(message: String) : Throwable(message)
